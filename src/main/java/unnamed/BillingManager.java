package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zza;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingManager implements SkuDetailsListener, BillingStateListener, PurchasesListener {
   public final Context context;
   public List<String> skuList;
   public String oldSku;
   public Map<String, String> extraInfo;
   public final String logTag;
   public final int maxRetries;
   public BillingClient billingClient;
   public List<Purchase> purchases;
   public List<Sku> skuDetailsList;
   public MyItem myItem;
   public boolean appPurchased;
   public MutableLiveData2<Boolean> appPurchasedLiveData;
   public final MutableLiveData2<Boolean> connectedLiveData;
   public final MutableLiveData2<List<Purchase>> purchasesLiveData;
   public final MutableLiveData2<List<Sku>> skuDetailsLiveData;
   public boolean isConnected;
   public int retryCount;

   // Bit 2 of defaults selects the empty SKU list and bit 128 the empty extra-info map;
   // the oldSku and extraInfo arguments themselves are not used.
   public BillingManager(Context context, List skuList, String oldSku, String unusedText, boolean unusedFlag, String unusedText2, String unusedText3, Map extraInfo, int defaults) {
      if ((defaults & 2) != 0) {
         skuList = (List) EmptyList.a;
      }

      Map defaultExtraInfo;
      if ((defaults & 128) != 0) {
         defaultExtraInfo = EmptyList2.a;
      } else {
         defaultExtraInfo = null;
      }

      Intrinsics.e(context, "context");
      Intrinsics.e(skuList, "skusList");
      Intrinsics.e(defaultExtraInfo, "extraInfo");
      this.context = context;
      this.skuList = skuList;
      this.oldSku = null;
      this.extraInfo = defaultExtraInfo;
      this.logTag = BillingManager.class.getSimpleName();
      this.maxRetries = 3;
      this.purchases = new ArrayList<>();
      this.skuDetailsList = new ArrayList<>();
      MyItem item = new MyItem(context);
      this.myItem = item;
      this.appPurchased = item.isAppPurchased();
      this.appPurchasedLiveData = new MutableLiveData2<>(Boolean.valueOf(this.appPurchased));
      this.connectedLiveData = new MutableLiveData2<>();
      this.purchasesLiveData = new MutableLiveData2<>();
      this.skuDetailsLiveData = new MutableLiveData2<>();
   }

   @Override
   public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
      Intrinsics.e(billingResult, "billingResult");
      int responseCode = billingResult.a;
      String debugMessage = billingResult.b;
      Intrinsics.d(debugMessage, "billingResult.debugMessage");
      switch(responseCode) {
      case -2:
      case 1:
      case 7:
      case 8:
         Log.wtf(this.logTag, "onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
         break;
      case -1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
         Log.e(this.logTag, "onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
         break;
      case 0:
         Iterable<SkuDetails> skus;
         if (list != null) {
            skus = list;
         } else {
            skus = (List) EmptyList.a;
         }

         ArrayList<Sku> newSkus = new ArrayList<>(ContextUtils.collectionSizeOrDefault(skus, 10));

         for (SkuDetails details : skus) {
            Intrinsics.e(details, "sku");
            String skuId = details.c();
            Intrinsics.d(skuId, "sku.sku");
            List skuPurchases = CollectionsKt.N(this.getPurchasesForSku(skuId));
            newSkus.add(new Sku(details, skuPurchases));
         }

         List merged = CollectionsKt.N(CollectionsKt.y(newSkus, this.skuDetailsList));
         this.skuDetailsList = merged;
         MutableLiveData2<List<Sku>> liveData = this.skuDetailsLiveData;
         Log.i(this.logTag, "onSkuDetailsResponse: code=" + responseCode + ", msg=" + debugMessage + ", count= " + merged.size() + ", new=" + (list == null ? (List) EmptyList.a : list).size());
         liveData.setValue(merged);
      }

   }

   @Override
   public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
      String skuExpression = "it.sku";
      Intrinsics.e(billingResult, "billingResult");
      int responseCode = billingResult.a;
      String debugMessage = billingResult.b;
      Intrinsics.d(debugMessage, "billingResult.debugMessage");
      Log.d(this.logTag, "onPurchasesUpdated: purchases=" + (list == null ? 0 : list.size()) + ", code=" + responseCode + ", debugMessage=" + debugMessage);
      if (list != null) {
         Iterator<Purchase> purchaseIterator = list.iterator();

         while(purchaseIterator.hasNext()) {
            Purchase purchase = purchaseIterator.next();
            String purchaseSku = purchase.b();
            Intrinsics.d(purchaseSku, skuExpression);
            if (StringsKt.b(purchaseSku, ".", false, 2)) {
               purchaseSku = purchase.b();
               Intrinsics.d(purchaseSku, skuExpression);
               String[] delimiters = new String[]{"."};
               Intrinsics.e(purchaseSku, "$this$split");
               Intrinsics.e(delimiters, "delimiters");
               String delimiter = delimiters[0];
               List parts;
               if (delimiter.length() != 0) {
                  parts = StringsKt.w(purchaseSku, delimiter, false, 0);
               } else {
                  Sequence ranges = StringsKt.q(purchaseSku, delimiters, 0, false, 0, 2);
                  Intrinsics.e(ranges, "$this$asIterable");
                  SequenceIterable rangeIterable = new SequenceIterable(ranges);
                  ArrayList pieces = new ArrayList<>(ContextUtils.collectionSizeOrDefault(rangeIterable, 10));
                  for (IntRange range : (Iterable<IntRange>) rangeIterable) {
                     pieces.add(StringsKt.C(purchaseSku, range));
                  }
                  parts = pieces;
               }

               if (!parts.isEmpty()) {
                  String baseSku = (String) CollectionsKt.q(parts);
                  ExtensionsKt.sendEvent(new PurchaseEvent(baseSku));
               }
            } else {
               String fullSku = purchase.b();
               Intrinsics.d(fullSku, skuExpression);
               ExtensionsKt.sendEvent(new PurchaseEvent(fullSku));
            }
         }
      }

      if (responseCode != 0) {
         if (responseCode != 1) {
            if (responseCode != 5) {
               if (responseCode == 7) {
                  Log.i(this.logTag, "onPurchasesUpdated: The user already owns this item");
               }
            } else {
               Log.e(this.logTag, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
            }
         } else {
            Log.i(this.logTag, "onPurchasesUpdated: User canceled the purchase");
         }
      } else {
         if (list != null && !list.isEmpty()) {
            Iterator<Purchase> iterator = list.iterator();

            while(iterator.hasNext()) {
               Purchase purchase = iterator.next();
               String purchasedSku = purchase.b();
               Intrinsics.d(purchasedSku, skuExpression);
               String currentOldSku = this.oldSku;
               String flowOldSku;
               if (currentOldSku != null) {
                  flowOldSku = currentOldSku;
               } else {
                  flowOldSku = "";
               }

               PurchaseFlowEvent flowEvent = new PurchaseFlowEvent(purchasedSku, flowOldSku, this.extraInfo);
               ExtensionsKt.sendEvent(flowEvent);
            }
         } else {
            Log.d(this.logTag, "onPurchasesUpdated: null purchase list");
            this.processPurchases(null);
         }

         this.resetState();
      }

   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Intrinsics.e(billingResult, "billingResult");
      int responseCode = billingResult.a;
      String debugMessage = billingResult.b;
      Intrinsics.d(debugMessage, "billingResult.debugMessage");
      Log.d(this.logTag, "onBillingSetupFinished: " + responseCode + ' ' + debugMessage);
      if (responseCode == 0) {
         this.refreshPurchases();
         this.isConnected = true;
         this.retryCount = 0;
         this.connectedLiveData.setValue(Boolean.TRUE);
      }

   }

   @Override
   public void onBillingServiceDisconnected() {
      Log.d(this.logTag, "onBillingServiceDisconnected");
      int retries = this.retryCount;
      if (retries < this.maxRetries) {
         this.retryCount = retries + 1;
         BillingClient client = this.billingClient;
         if (client != null) {
            client.b(this);
            Log.d(this.logTag, "onBillingServiceDisconnected, startConnection..., retried count: " + this.retryCount);
         } else {
            Intrinsics.m("billingClient");
            throw null;
         }
      } else {
         this.isConnected = false;
         this.retryCount = 0;
         this.connectedLiveData.setValue(Boolean.FALSE);
         Log.d(this.logTag, "onBillingServiceDisconnected after retried");
      }

   }

   public final boolean launchBillingFlow(Activity app, Sku sku, String oldSku) {
      String flowOldSku = oldSku;
      Intrinsics.e(app, "app");
      Intrinsics.e(sku, "sku");
      SkuDetails skuDetails = sku.skuDetails;
      ArrayList<SkuDetails> flowSkus = new ArrayList<>();
      flowSkus.add(skuDetails);
      Purchase oldPurchase;
      String oldPurchaseToken;
      // Only a subscription replacing another owned subscription carries the old SKU and its token.
      if (oldSku != null && !Intrinsics.a(oldSku, sku.skuDetails.c()) && Intrinsics.a(sku.skuDetails.d(), "subs") && (oldPurchase = (Purchase) CollectionsKt.m(this.getPurchasesForSku(oldSku), 0)) != null) {
         oldPurchaseToken = oldPurchase.a();
      } else {
         flowOldSku = null;
         oldPurchaseToken = null;
      }

      if (flowSkus.isEmpty()) {
         throw new IllegalArgumentException("SkuDetails must be provided.");
      }

      int count = flowSkus.size();
      for (int position = 0; position < count; position++) {
         if (flowSkus.get(position) == null) {
            throw new IllegalArgumentException("SKU cannot be null.");
         }
      }

      if (flowSkus.size() > 1) {
         SkuDetails firstDetails = flowSkus.get(0);
         String firstType = firstDetails.d();
         int typeCount = flowSkus.size();
         for (int position = 0; position < typeCount; position++) {
            SkuDetails details = flowSkus.get(position);
            if (!firstType.equals("play_pass_subs") && !details.d().equals("play_pass_subs") && !firstType.equals(details.d())) {
               throw new IllegalArgumentException("SKUs should have the same type.");
            }
         }

         String firstPackage = firstDetails.e();
         int packageCount = flowSkus.size();
         for (int position = 0; position < packageCount; position++) {
            SkuDetails details = flowSkus.get(position);
            if (!firstType.equals("play_pass_subs") && !details.d().equals("play_pass_subs") && !firstPackage.equals(details.e())) {
               throw new IllegalArgumentException("All SKUs must have the same package name.");
            }
         }
      }

      BillingFlowParams params = new BillingFlowParams();
      params.a = !flowSkus.get(0).e().isEmpty();
      params.b = null;
      params.e = null;
      params.c = flowOldSku;
      params.d = oldPurchaseToken;
      params.f = 0;
      params.g = flowSkus;
      params.h = false;
      Intrinsics.d(params, "billingBuilder.build()");
      Intrinsics.e(app, "activity");
      Intrinsics.e(params, "params");
      String paramsSku = params.g.get(0).c();
      Intrinsics.d(paramsSku, "params.sku");
      String paramsOldSku = params.c;
      Log.i(this.logTag, "launchBillingFlow: sku: " + paramsSku + ", oldSku: " + paramsOldSku);
      BillingClient client = this.billingClient;
      if (client == null) {
         Intrinsics.m("billingClient");
         throw null;
      }

      if (!client.a()) {
         Log.e(this.logTag, "launchBillingFlow: BillingClient is not ready");
      }

      BillingClient readyClient = this.billingClient;
      if (readyClient == null) {
         Intrinsics.m("billingClient");
         throw null;
      }

      BillingClientImpl clientImpl = (BillingClientImpl) readyClient;
      BillingResult result;
      // Every failure is also reported to the purchases listener.
      launch: {
         if (!clientImpl.a()) {
            result = BillingResults.SERVICE_DISCONNECTED;
            clientImpl.d.b.a.onPurchasesUpdated(result, null);
         } else {
            ArrayList<SkuDetails> requestedSkus = new ArrayList<>();
            requestedSkus.addAll(params.g);
            SkuDetails firstSku = requestedSkus.get(0);
            String skuType = firstSku.d();
            if (skuType.equals("subs") && !clientImpl.h) {
               zza.zzb("BillingClient", "Current client doesn't support subscriptions.");
               result = BillingResults.SUBSCRIPTIONS_NOT_SUPPORTED;
               clientImpl.d.b.a.onPurchasesUpdated(result, null);
            } else {
               String updateOldSku = params.c;
               if (updateOldSku != null && !clientImpl.i) {
                  zza.zzb("BillingClient", "Current client doesn't support subscriptions update.");
                  result = BillingResults.SUBSCRIPTION_UPDATE_NOT_SUPPORTED;
                  clientImpl.d.b.a.onPurchasesUpdated(result, null);
               } else if ((params.h || params.b != null || params.e != null || params.f != 0 || params.a) && !clientImpl.k) {
                  zza.zzb("BillingClient", "Current client doesn't support extra params for buy intent.");
                  result = BillingResults.EXTRA_PARAMS_NOT_SUPPORTED;
                  clientImpl.d.b.a.onPurchasesUpdated(result, null);
               } else if (requestedSkus.size() > 1 && !clientImpl.p) {
                  zza.zzb("BillingClient", "Current client doesn't support multi-item purchases.");
                  result = BillingResults.MULTI_ITEM_NOT_SUPPORTED;
                  clientImpl.d.b.a.onPurchasesUpdated(result, null);
               } else {
                  String skusText = "";
                  for (int index = 0; index < requestedSkus.size(); index++) {
                     skusText = skusText + String.valueOf(requestedSkus.get(index));
                     if (index < requestedSkus.size() - 1) {
                        skusText = skusText.concat(", ");
                     }
                  }

                  zza.zza("BillingClient", "Constructing buy intent for " + skusText + ", item type: " + skuType);
                  Future future;
                  if (clientImpl.k) {
                     Bundle extraParams = zza.zzg(params, clientImpl.l, clientImpl.q, clientImpl.b);
                     ArrayList<String> skuDetailsTokens = new ArrayList<>();
                     ArrayList<String> offerIdTokens = new ArrayList<>();
                     ArrayList<String> offerIds = new ArrayList<>();
                     ArrayList<Integer> offerTypes = new ArrayList<>();
                     int skuCount = requestedSkus.size();
                     boolean hasOfferIdToken = false;
                     boolean hasOfferId = false;
                     boolean hasOfferType = false;
                     for (int position = 0; position < skuCount; position++) {
                        SkuDetails details = requestedSkus.get(position);
                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                           skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                        }

                        String originalJson = details.a;
                        String offerIdToken = "";
                        try {
                           offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                        } catch (JSONException e) {
                        }

                        String offerId = details.b.optString("offer_id");
                        int offerType = details.b.optInt("offer_type");
                        offerIdTokens.add(offerIdToken);
                        hasOfferIdToken |= !TextUtils.isEmpty(offerIdToken);
                        offerIds.add(offerId);
                        hasOfferId |= !TextUtils.isEmpty(offerId);
                        offerTypes.add(Integer.valueOf(offerType));
                        hasOfferType |= offerType != 0;
                     }

                     if (!skuDetailsTokens.isEmpty()) {
                        extraParams.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                     }

                     if (hasOfferIdToken) {
                        if (!clientImpl.n) {
                           result = BillingResults.OFFER_ID_TOKEN_NOT_SUPPORTED;
                           clientImpl.d.b.a.onPurchasesUpdated(result, null);
                           break launch;
                        }

                        extraParams.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                     }

                     if (hasOfferId) {
                        extraParams.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                     }

                     if (hasOfferType) {
                        extraParams.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                     }

                     boolean hasSkuPackageName;
                     if (!TextUtils.isEmpty(firstSku.e())) {
                        extraParams.putString("skuPackageName", firstSku.e());
                        hasSkuPackageName = true;
                     } else {
                        hasSkuPackageName = false;
                     }

                     if (!TextUtils.isEmpty(null)) {
                        extraParams.putString("accountName", null);
                     }

                     if (requestedSkus.size() > 1) {
                        ArrayList<String> additionalSkus = new ArrayList<>(requestedSkus.size() - 1);
                        ArrayList<String> additionalSkuTypes = new ArrayList<>(requestedSkus.size() - 1);
                        for (int position = 1; position < requestedSkus.size(); position++) {
                           additionalSkus.add(requestedSkus.get(position).c());
                           additionalSkuTypes.add(requestedSkus.get(position).d());
                        }

                        extraParams.putStringArrayList("additionalSkus", additionalSkus);
                        extraParams.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                     }

                     if (!TextUtils.isEmpty(app.getIntent().getStringExtra("PROXY_PACKAGE"))) {
                        String proxyPackage = app.getIntent().getStringExtra("PROXY_PACKAGE");
                        extraParams.putString("proxyPackage", proxyPackage);
                        try {
                           extraParams.putString("proxyPackageVersion", clientImpl.e.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                        } catch (PackageManager.NameNotFoundException e) {
                           extraParams.putString("proxyPackageVersion", "package not found");
                        }
                     }

                     int apiVersion = clientImpl.o && hasSkuPackageName ? 15 : clientImpl.l ? 9 : params.h ? 7 : 6;
                     future = clientImpl.e(new BuyIntentExtraParamsTask(clientImpl, apiVersion, firstSku, skuType, params, extraParams), 5000L, null);
                  } else {
                     future = updateOldSku != null ? clientImpl.e(new BuyIntentUpdateTask(clientImpl, params, firstSku), 5000L, null)
                           : clientImpl.e(new BuyIntentTask(clientImpl, firstSku, skuType), 5000L, null);
                  }

                  try {
                     Bundle buyIntentBundle = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                     int buyResponseCode = zza.zzd(buyIntentBundle, "BillingClient");
                     String buyDebugMessage = zza.zze(buyIntentBundle, "BillingClient");
                     if (buyResponseCode != 0) {
                        zza.zzb("BillingClient", "Unable to buy item, Error response code: " + buyResponseCode);
                        result = new BillingResult();
                        result.a = buyResponseCode;
                        result.b = buyDebugMessage;
                        clientImpl.d.b.a.onPurchasesUpdated(result, null);
                        break launch;
                     }

                     Intent intent = new Intent(app, ProxyBillingActivity.class);
                     intent.putExtra("BUY_INTENT", (PendingIntent) buyIntentBundle.getParcelable("BUY_INTENT"));
                     app.startActivity(intent);
                  } catch (TimeoutException | CancellationException e) {
                     zza.zzb("BillingClient", "Time out while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
                     result = BillingResults.TIMEOUT;
                     clientImpl.d.b.a.onPurchasesUpdated(result, null);
                     break launch;
                  } catch (Exception e) {
                     zza.zzb("BillingClient", "Exception while launching billing flow: ; for sku: " + skusText + "; try to reconnect");
                     result = BillingResults.SERVICE_DISCONNECTED;
                     clientImpl.d.b.a.onPurchasesUpdated(result, null);
                     break launch;
                  }

                  result = BillingResults.OK;
               }
            }
         }
      }

      Intrinsics.d(result, "billingClient.launchBillingFlow(activity, params)");
      int responseCode = result.a;
      String debugMessage = result.b;
      Intrinsics.d(debugMessage, "billingResult.debugMessage");
      Log.d(this.logTag, "launchBillingFlow: BillingResponse " + responseCode + ' ' + debugMessage);
      String fallback = "error_event";
      SkuDetails eventDetails = sku.skuDetails;
      String title;
      if (eventDetails == null || (title = eventDetails.b.optString("title")) == null) {
         title = "error_event";
      }

      String currentOldSku = this.oldSku;
      String eventOldSku = currentOldSku != null ? currentOldSku : fallback;
      Map<String, String> eventExtraInfo = this.extraInfo;
      BillingErrorEvent event = new BillingErrorEvent(title, eventOldSku, eventExtraInfo);
      String eventText = event.toString();
      String tag = this.logTag;
      Intrinsics.d(tag, "TAG");
      ExtensionsKt.logMessage(eventText, tag);
      ExtensionsKt.sendEvent(event);
      return true;
   }

   public final List<Purchase> getPurchasesForSku(String sku) {
      Intrinsics.e(sku, "sku");
      Iterable<Purchase> allPurchases = this.purchases;
      ArrayList<Purchase> matches = new ArrayList<>();
      Iterator<Purchase> iterator = allPurchases.iterator();

      while(iterator.hasNext()) {
         Purchase purchase = iterator.next();
         if (Intrinsics.a(purchase.b(), sku)) {
            matches.add(purchase);
         }
      }

      return matches;
   }

   public final Intent getSubscriptionsIntent(String sku) {
      Intrinsics.e(sku, "sku");
      return new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + this.context.getPackageName()));
   }

   public final void processPurchases(List<? extends Purchase> list) {
      Log.d(this.logTag, "processPurchases: " + (list == null ? null : Integer.valueOf(list.size())) + " purchase(s)");
      List<? extends Purchase> newPurchases = list != null ? list : (List) EmptyList.a;

      this.purchases = CollectionsKt.N(CollectionsKt.y(this.purchases, newPurchases));
      this.purchasesLiveData.setValue(this.purchases);
      Iterator<Sku> skuIterator = this.skuDetailsList.iterator();

      while(skuIterator.hasNext()) {
         Sku sku = skuIterator.next();
         SkuDetails details = sku.skuDetails;
         Intrinsics.e(details, "sku");
         String skuId = details.c();
         Intrinsics.d(skuId, "sku.sku");
         sku.purchases = CollectionsKt.N(this.getPurchasesForSku(skuId));
      }

      this.skuDetailsLiveData.setValue(this.skuDetailsList);
      if (list != null) {
         Iterator<? extends Purchase> countIterator = list.iterator();
         int acknowledged = 0;
         int unacknowledged = 0;

         while(countIterator.hasNext()) {
            Purchase purchase = countIterator.next();
            if (purchase.c.optBoolean("acknowledged", true)) {
               ++acknowledged;
            } else {
               ++unacknowledged;
            }
         }

         Log.d(this.logTag, "logAcknowledgementStatus: acknowledged=" + acknowledged + " unacknowledged=" + unacknowledged);
         Iterator<? extends Purchase> filterIterator = list.iterator();
         ArrayList<Purchase> unacknowledgedPurchases = new ArrayList<>();

         while(filterIterator.hasNext()) {
            Purchase purchase = filterIterator.next();
            if (!purchase.c.optBoolean("acknowledged", true)) {
               unacknowledgedPurchases.add(purchase);
            }
         }

         Iterator<Purchase> ackIterator = unacknowledgedPurchases.iterator();

         while(ackIterator.hasNext()) {
            Purchase purchase = ackIterator.next();
            String purchaseToken = purchase.a();
            Intrinsics.d(purchaseToken, "it.purchaseToken");
            Intrinsics.e(purchaseToken, "purchaseToken");
            Log.d(this.logTag, "acknowledgePurchase");
            AcknowledgePurchaseParams ackParams = new AcknowledgePurchaseParams();
            ackParams.a = purchaseToken;
            Intrinsics.d(ackParams, "newBuilder()\n           \u2026ken)\n            .build()");
            BillingClient client = this.billingClient;
            if (client != null) {
               AcknowledgeCallback callback = new AcknowledgeCallback(this);
               BillingClientImpl clientImpl = (BillingClientImpl) client;
               if (!clientImpl.a()) {
                  callback.a(BillingResults.SERVICE_DISCONNECTED);
               } else if (TextUtils.isEmpty(ackParams.a)) {
                  zza.zzb("BillingClient", "Please provide a valid purchase token.");
                  callback.a(BillingResults.INVALID_PURCHASE_TOKEN);
               } else if (!clientImpl.l) {
                  callback.a(BillingResults.FEATURE_NOT_SUPPORTED);
               } else if (clientImpl.e(new AcknowledgeTask(clientImpl, ackParams, callback), 30000L, new AcknowledgeFailureCallback(callback)) == null) {
                  callback.a(clientImpl.d());
               }
            } else {
               Intrinsics.m("billingClient");
               throw null;
            }
         }
      }

   }

   public final void refreshPurchases() {
      this.querySkuDetails("subs");
      this.querySkuDetails("inapp");
      this.queryPurchases("inapp");
      this.queryPurchases("subs");
      boolean purchased = !this.purchases.isEmpty();
      if (this.appPurchased != purchased) {
         String statusText = "OnPurchaseStatusUpdated: " + purchased;
         String tag = this.logTag;
         Intrinsics.d(tag, "TAG");
         ExtensionsKt.logMessage(statusText, tag);
         this.appPurchased = purchased;
         this.myItem.setAppPurchased(purchased);
         this.appPurchasedLiveData.setValue(this.appPurchased);
      }

   }

   public final void queryPurchases(String type) {
      Intrinsics.e(type, "type");
      BillingClient client = this.billingClient;
      if (client != null) {
         if (!client.a()) {
            Log.e(this.logTag, "queryPurchases: BillingClient is not ready");
         }

         Log.d(this.logTag, "queryPurchases: SUBS");
         BillingClient readyClient = this.billingClient;
         if (readyClient != null) {
            BillingClientImpl clientImpl = (BillingClientImpl) readyClient;
            Purchase.a purchasesResult;
            if (!clientImpl.a()) {
               purchasesResult = new Purchase.a(BillingResults.SERVICE_DISCONNECTED, null);
            } else if (TextUtils.isEmpty(type)) {
               zza.zzb("BillingClient", "Please provide a valid SKU type.");
               purchasesResult = new Purchase.a(BillingResults.INVALID_SKU_TYPE, null);
            } else {
               Future future = clientImpl.e(new QueryPurchasesTask(clientImpl, type), 5000L, null);

               try {
                  purchasesResult = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
               } catch (TimeoutException | CancellationException e) {
                  purchasesResult = new Purchase.a(BillingResults.TIMEOUT, null);
               } catch (Exception e) {
                  purchasesResult = new Purchase.a(BillingResults.ERROR, null);
               }
            }

            Intrinsics.d(purchasesResult, "billingClient.queryPurchases(type)");
            List<Purchase> queried = purchasesResult.a;
            if (queried == null) {
               Log.i(this.logTag, "queryPurchases: null purchase list");
               this.processPurchases(null);
            } else {
               this.processPurchases(queried);
            }

            return;
         }

         Intrinsics.m("billingClient");
         throw null;
      } else {
         Intrinsics.m("billingClient");
         throw null;
      }
   }

   public final void querySkuDetails(String type) {
      Intrinsics.e(type, "type");
      Log.d(this.logTag, "querySkuDetails: " + type + " - " + CollectionsKt.p(this.skuList, ", ", null, null, 0, null, null, 62));
      ArrayList<String> requestedSkus = new ArrayList<>(this.skuList);
      Log.i(this.logTag, "querySkuDetailsAsync");
      BillingClient client = this.billingClient;
      if (client != null) {
         BillingClientImpl clientImpl = (BillingClientImpl) client;
         if (!clientImpl.a()) {
            this.onSkuDetailsResponse(BillingResults.SERVICE_DISCONNECTED, null);
         } else if (TextUtils.isEmpty(type)) {
            zza.zzb("BillingClient", "Please fix the input params. SKU type can't be empty.");
            this.onSkuDetailsResponse(BillingResults.INVALID_SKU_TYPE, null);
         } else {
            ArrayList<SkuDetailsRequest> requests = new ArrayList<>();
            Iterator<String> iterator = requestedSkus.iterator();

            while(iterator.hasNext()) {
               String skuId = iterator.next();
               if (TextUtils.isEmpty(skuId)) {
                  throw new IllegalArgumentException("SKU must be set.");
               }

               requests.add(new SkuDetailsRequest(skuId));
            }

            if (clientImpl.e(new QuerySkuDetailsTask(clientImpl, type, requests, this), 30000L, new SkuDetailsCallback(this)) == null) {
               this.onSkuDetailsResponse(clientImpl.d(), null);
            }
         }

      } else {
         Intrinsics.m("billingClient");
         throw null;
      }
   }

   public final void resetState() {
      this.purchases = new ArrayList<>();
      this.skuDetailsList = new ArrayList<>();
      this.purchasesLiveData.setValue(this.purchases);
      this.skuDetailsLiveData.setValue(this.skuDetailsList);
      this.refreshPurchases();
   }
}
