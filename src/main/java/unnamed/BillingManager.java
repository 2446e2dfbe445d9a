/*
 * Wraps a Google Play Billing client: it connects, loads SKU details and owned purchases,
 * acknowledges new purchases, launches purchase flows and publishes the results through LiveData.
 * After a successful setup, refreshPurchases issues asynchronous detail queries, which answer in
 * onSkuDetailsResponse, and synchronous purchase queries, which feed processPurchases. The shared
 * lists purchases and skuDetailsList only grow until resetState replaces them and queries again,
 * and each Sku's purchase list is rebuilt from purchases by SKU id. Purchase outcomes arrive in
 * onPurchasesUpdated, which sends events and, on success, calls resetState. The premium flag is
 * kept in AppPurchaseStore and mirrored in appPurchasedLiveData, and billingClient must be
 * assigned before any query, acknowledgement or flow launch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * The class is its own listener for SKU details, connection state and purchase updates, so every
 * asynchronous result from the client lands in this instance's shared fields.
 */
public class BillingManager implements SkuDetailsResponseListener, BillingClientStateListener, PurchasesUpdatedListener {
   public final Context context;
   /**
    * SKU ids sent with every detail query, once for "subs" and once for "inapp".
    */
   public List<String> skuList;
   public String oldSku;
   public Map<String, String> extraInfo;
   public final String TAG;
   /**
    * Upper bound on consecutive reconnect attempts made by onBillingServiceDisconnected.
    */
   public final int maxRetries;
   /**
    * Read by every query, acknowledgement and flow launch, each of which throws
    * UninitializedPropertyAccessException while this is null.
    */
   public BillingClient billingClient;
   /**
    * Collects the results of every purchase query; processPurchases appends without removing
    * duplicates, and only resetState empties it.
    */
   public List<Purchase> purchases;
   /**
    * Holds the SKU details of both types together; onSkuDetailsResponse prepends and resetState
    * empties it.
    */
   public List<Sku> skuDetailsList;
   /**
    * Persistent store whose flag seeds appPurchased at construction and is written whenever
    * refreshPurchases sees the status change.
    */
   public AppPurchaseStore myItem;
   public boolean appPurchased;
   public MutableLiveData<Boolean> appPurchasedLiveData;
   public final MutableLiveData<Boolean> connectedLiveData;
   public final MutableLiveData<List<Purchase>> purchasesLiveData;
   public final MutableLiveData<List<Sku>> skuDetailsLiveData;
   public boolean isConnected;
   /**
    * Count of reconnect attempts since the last successful setup or the last time retries were
    * given up.
    */
   public int retryCount;

   // Bit 2 of defaults selects the empty SKU list and bit 128 the empty extra-info map;
   // the oldSku and extraInfo arguments themselves are not used.
   public BillingManager(Context context, List skuList, String oldSku, String unusedText, boolean unusedFlag, String unusedText2, String unusedText3, Map extraInfo, int defaults) {
      if ((defaults & 2) != 0) {
         skuList = CollectionsKt.emptyList();
      }

      Map defaultExtraInfo;
      if ((defaults & 128) != 0) {
         defaultExtraInfo = MapsKt.emptyMap();
      } else {
         defaultExtraInfo = null;
      }

      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(skuList, "skusList");
      Intrinsics.checkNotNullParameter(defaultExtraInfo, "extraInfo");
      this.context = context;
      this.skuList = skuList;
      this.oldSku = null;
      this.extraInfo = defaultExtraInfo;
      this.TAG = BillingManager.class.getSimpleName();
      this.maxRetries = 3;
      this.purchases = new ArrayList<>();
      this.skuDetailsList = new ArrayList<>();
      AppPurchaseStore item = new AppPurchaseStore(context);
      this.myItem = item;
      // Observers see the last stored premium status before any billing connection exists.
      this.appPurchased = item.isAppPurchased();
      this.appPurchasedLiveData = new MutableLiveData<>(Boolean.valueOf(this.appPurchased));
      this.connectedLiveData = new MutableLiveData<>();
      this.purchasesLiveData = new MutableLiveData<>();
      this.skuDetailsLiveData = new MutableLiveData<>();
   }

   @Override
   public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int responseCode = billingResult.getResponseCode();
      String debugMessage = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
      // These are BillingResponseCode values: -2, 1, 7 and 8 (feature not supported, user
      // canceled, already owned, not owned) go to wtf, other failures go to error, and only 0 (OK)
      // changes state.
      switch(responseCode) {
      case -2:
      case 1:
      case 7:
      case 8:
         Log.wtf(this.TAG, "onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
         break;
      case -1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
         Log.e(this.TAG, "onSkuDetailsResponse: " + responseCode + ' ' + debugMessage);
         break;
      case 0:
         Iterable<SkuDetails> skus;
         // A null list with OK counts as empty, so the merge still runs and the current list is
         // republished.
         if (list != null) {
            skus = list;
         } else {
            skus = CollectionsKt.<SkuDetails>emptyList();
         }

         ArrayList<Sku> newSkus = new ArrayList<>(ContextUtils.collectionSizeOrDefault(skus, 10));

         for (SkuDetails details : skus) {
            Intrinsics.checkNotNullParameter(details, "sku");
            String skuId = details.getSku();
            Intrinsics.checkNotNullExpressionValue(skuId, "sku.sku");
            // Each new Sku starts with the purchases already known for its id, and
            // processPurchases later rebuilds these.
            List skuPurchases = CollectionsKt.toMutableList(this.getPurchasesForSku(skuId));
            newSkus.add(new Sku(details, skuPurchases));
         }

         // New entries come before the earlier ones, and nothing removes an earlier entry with the
         // same id, so the list holds both SKU types once both queries have answered.
         List merged = CollectionsKt.toMutableList(CollectionsKt.plus(newSkus, this.skuDetailsList));
         this.skuDetailsList = merged;
         MutableLiveData<List<Sku>> liveData = this.skuDetailsLiveData;
         Log.i(this.TAG, "onSkuDetailsResponse: code=" + responseCode + ", msg=" + debugMessage + ", count= " + merged.size() + ", new=" + (list == null ? CollectionsKt.<SkuDetails>emptyList() : list).size());
         liveData.setValue(merged);
      }

   }

   @Override
   public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
      String skuExpression = "it.sku";
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int responseCode = billingResult.getResponseCode();
      String debugMessage = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
      Log.d(this.TAG, "onPurchasesUpdated: purchases=" + (list == null ? 0 : list.size()) + ", code=" + responseCode + ", debugMessage=" + debugMessage);
      if (list != null) {
         Iterator<Purchase> purchaseIterator = list.iterator();

         while(purchaseIterator.hasNext()) {
            Purchase purchase = purchaseIterator.next();
            // Only the first SKU of each purchase is considered, here and in the success branch
            // below.
            String purchaseSku = purchase.getSkus().get(0);
            Intrinsics.checkNotNullExpressionValue(purchaseSku, skuExpression);
            // For example "premium.monthly" splits into "premium" and "monthly", and the event
            // carries "premium"; an id without a dot is sent unchanged.
            if (StringsKt.contains(purchaseSku, ".", false)) {
               purchaseSku = purchase.getSkus().get(0);
               Intrinsics.checkNotNullExpressionValue(purchaseSku, skuExpression);
               String[] delimiters = new String[]{"."};
               Intrinsics.checkNotNullParameter(purchaseSku, "$this$split");
               Intrinsics.checkNotNullParameter(delimiters, "delimiters");
               List parts = StringsKt.split(purchaseSku, delimiters, false, 0);

               if (!parts.isEmpty()) {
                  String baseSku = (String) CollectionsKt.first(parts);
                  ExtensionsKt.sendEvent(new PurchaseEvent(baseSku));
               }
            } else {
               String fullSku = purchase.getSkus().get(0);
               Intrinsics.checkNotNullExpressionValue(fullSku, skuExpression);
               ExtensionsKt.sendEvent(new PurchaseEvent(fullSku));
            }
         }
      }

      // Canceled (1), developer error (5) and already owned (7) are only logged, and other failure
      // codes are ignored apart from the log above.
      if (responseCode != 0) {
         if (responseCode != 1) {
            if (responseCode != 5) {
               if (responseCode == 7) {
                  Log.i(this.TAG, "onPurchasesUpdated: The user already owns this item");
               }
            } else {
               Log.e(this.TAG, "onPurchasesUpdated: Developer error means that Google Play does not recognize the configuration. If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The SKU product ID must match and the APK you are using must be signed with release keys.");
            }
         } else {
            Log.i(this.TAG, "onPurchasesUpdated: User canceled the purchase");
         }
      } else {
         // One PurchaseFlowEvent is sent per purchase, with the stored oldSku or "" when none is
         // set.
         if (list != null && !list.isEmpty()) {
            Iterator<Purchase> iterator = list.iterator();

            while(iterator.hasNext()) {
               Purchase purchase = iterator.next();
               String purchasedSku = purchase.getSkus().get(0);
               Intrinsics.checkNotNullExpressionValue(purchasedSku, skuExpression);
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
            // processPurchases(null) adds nothing and acknowledges nothing; it only republishes
            // both lists.
            Log.d(this.TAG, "onPurchasesUpdated: null purchase list");
            this.processPurchases(null);
         }

         // Clearing and re-querying brings the new purchase in through queryPurchases, which
         // acknowledges it in processPurchases.
         this.resetState();
      }

   }

   @Override
   public void onBillingSetupFinished(BillingResult billingResult) {
      Intrinsics.checkNotNullParameter(billingResult, "billingResult");
      int responseCode = billingResult.getResponseCode();
      String debugMessage = billingResult.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
      Log.d(this.TAG, "onBillingSetupFinished: " + responseCode + ' ' + debugMessage);
      // A failed setup is only logged and leaves isConnected and retryCount unchanged.
      if (responseCode == 0) {
         // Purchase queries run before isConnected is set; they are synchronous, so purchases are
         // current when true is posted.
         this.refreshPurchases();
         this.isConnected = true;
         this.retryCount = 0;
         this.connectedLiveData.setValue(Boolean.TRUE);
      }

   }

   @Override
   public void onBillingServiceDisconnected() {
      Log.d(this.TAG, "onBillingServiceDisconnected");
      int retries = this.retryCount;
      // With maxRetries 3, disconnects at retryCount 0, 1 and 2 each reconnect; the fourth in a
      // row gives up, resets the count and posts false. A successful setup in between resets the
      // count to 0.
      if (retries < this.maxRetries) {
         this.retryCount = retries + 1;
         BillingClient client = this.billingClient;
         if (client != null) {
            client.startConnection(this);
            Log.d(this.TAG, "onBillingServiceDisconnected, startConnection..., retried count: " + this.retryCount);
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("billingClient");
            throw null;
         }
      } else {
         this.isConnected = false;
         this.retryCount = 0;
         this.connectedLiveData.setValue(Boolean.FALSE);
         Log.d(this.TAG, "onBillingServiceDisconnected after retried");
      }

   }

   public final boolean launchBillingFlow(Activity app, Sku sku, String oldSku) {
      // Kept only for the log line, and cleared to null when the purchase is not a subscription
      // replacement.
      String flowOldSku = oldSku;
      Intrinsics.checkNotNullParameter(app, "app");
      Intrinsics.checkNotNullParameter(sku, "sku");
      SkuDetails skuDetails = sku.skuDetails;
      ArrayList<SkuDetails> flowSkus = new ArrayList<>();
      flowSkus.add(skuDetails);
      Purchase oldPurchase;
      String oldPurchaseToken;
      // Only a subscription replacing another owned subscription carries the old SKU and its token.
      if (oldSku != null && !Intrinsics.areEqual(oldSku, sku.skuDetails.getSku()) && Intrinsics.areEqual(sku.skuDetails.getType(), "subs") && (oldPurchase = (Purchase) CollectionsKt.getOrNull(this.getPurchasesForSku(oldSku), 0)) != null) {
         oldPurchaseToken = oldPurchase.getPurchaseToken();
      } else {
         flowOldSku = null;
         oldPurchaseToken = null;
      }

      // Only one SKU is in the flow; the update params are added only in the replacement case
      // above.
      BillingFlowParams.Builder billingBuilder = BillingFlowParams.newBuilder().setSkuDetails(flowSkus.get(0));
      if (oldPurchaseToken != null) {
         billingBuilder.setSubscriptionUpdateParams(BillingFlowParams.SubscriptionUpdateParams.newBuilder().setOldSkuPurchaseToken(oldPurchaseToken).build());
      }

      BillingFlowParams params = billingBuilder.build();
      Intrinsics.checkNotNullExpressionValue(params, "billingBuilder.build()");
      Intrinsics.checkNotNullParameter(app, "activity");
      Intrinsics.checkNotNullParameter(params, "params");
      String paramsSku = flowSkus.get(0).getSku();
      Intrinsics.checkNotNullExpressionValue(paramsSku, "params.sku");
      Log.i(this.TAG, "launchBillingFlow: sku: " + paramsSku + ", oldSku: " + flowOldSku);
      BillingClient client = this.billingClient;
      if (client == null) {
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      }

      // An unready client is only logged, and the launch is still attempted, so the returned
      // result carries any failure.
      if (!client.isReady()) {
         Log.e(this.TAG, "launchBillingFlow: BillingClient is not ready");
      }

      // Every failure is also reported to the purchases listener.
      BillingResult result = client.launchBillingFlow(app, params);
      Intrinsics.checkNotNullExpressionValue(result, "billingClient.launchBillingFlow(activity, params)");
      int responseCode = result.getResponseCode();
      String debugMessage = result.getDebugMessage();
      Intrinsics.checkNotNullExpressionValue(debugMessage, "billingResult.debugMessage");
      Log.d(this.TAG, "launchBillingFlow: BillingResponse " + responseCode + ' ' + debugMessage);
      String fallback = "error_event";
      SkuDetails eventDetails = sku.skuDetails;
      String title;
      // Missing details or title fall back to "error_event", and the event's old SKU comes from
      // the field, not from the oldSku argument.
      if (eventDetails == null || (title = eventDetails.getTitle()) == null) {
         title = "error_event";
      }

      String currentOldSku = this.oldSku;
      String eventOldSku = currentOldSku != null ? currentOldSku : fallback;
      Map<String, String> eventExtraInfo = this.extraInfo;
      BillingErrorEvent event = new BillingErrorEvent(title, eventOldSku, eventExtraInfo);
      String eventText = event.toString();
      String tag = this.TAG;
      Intrinsics.checkNotNullExpressionValue(tag, "TAG");
      ExtensionsKt.logMessage(eventText, tag);
      ExtensionsKt.sendEvent(event);
      return true;
   }

   /**
    * Compares only the first SKU of each purchase by exact equality and returns a new list, which
    * is empty when nothing matches and repeats a purchase that appears twice in purchases.
    */
   public final List<Purchase> getPurchasesForSku(String sku) {
      Intrinsics.checkNotNullParameter(sku, "sku");
      Iterable<Purchase> allPurchases = this.purchases;
      ArrayList<Purchase> matches = new ArrayList<>();
      Iterator<Purchase> iterator = allPurchases.iterator();

      while(iterator.hasNext()) {
         Purchase purchase = iterator.next();
         if (Intrinsics.areEqual(purchase.getSkus().get(0), sku)) {
            matches.add(purchase);
         }
      }

      return matches;
   }

   /**
    * Builds a VIEW intent for the Play Store subscription management page, with the given SKU and
    * this app's package name as query parameters.
    */
   public final Intent getSubscriptionsIntent(String sku) {
      Intrinsics.checkNotNullParameter(sku, "sku");
      return new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/account/subscriptions?sku=" + sku + "&package=" + this.context.getPackageName()));
   }

   public final void processPurchases(List<? extends Purchase> list) {
      Log.d(this.TAG, "processPurchases: " + (list == null ? null : Integer.valueOf(list.size())) + " purchase(s)");
      // With null, nothing is appended, but both LiveData values are still republished below.
      List<? extends Purchase> newPurchases = list != null ? list : CollectionsKt.<Purchase>emptyList();

      // Appends to the earlier purchases and stores a fresh mutable list, so observers get a new
      // list reference.
      this.purchases = CollectionsKt.toMutableList(CollectionsKt.plus(this.purchases, newPurchases));
      this.purchasesLiveData.setValue(this.purchases);
      Iterator<Sku> skuIterator = this.skuDetailsList.iterator();

      while(skuIterator.hasNext()) {
         Sku sku = skuIterator.next();
         SkuDetails details = sku.skuDetails;
         Intrinsics.checkNotNullParameter(details, "sku");
         String skuId = details.getSku();
         Intrinsics.checkNotNullExpressionValue(skuId, "sku.sku");
         // Each Sku's list is rebuilt from all accumulated purchases, not just the ones passed in.
         sku.purchases = CollectionsKt.toMutableList(this.getPurchasesForSku(skuId));
      }

      this.skuDetailsLiveData.setValue(this.skuDetailsList);
      // Counting and acknowledgement cover only the list passed in, not purchases accumulated
      // earlier.
      if (list != null) {
         Iterator<? extends Purchase> countIterator = list.iterator();
         int acknowledged = 0;
         int unacknowledged = 0;

         while(countIterator.hasNext()) {
            Purchase purchase = countIterator.next();
            if (purchase.isAcknowledged()) {
               ++acknowledged;
            } else {
               ++unacknowledged;
            }
         }

         Log.d(this.TAG, "logAcknowledgementStatus: acknowledged=" + acknowledged + " unacknowledged=" + unacknowledged);
         Iterator<? extends Purchase> filterIterator = list.iterator();
         ArrayList<Purchase> unacknowledgedPurchases = new ArrayList<>();

         while(filterIterator.hasNext()) {
            Purchase purchase = filterIterator.next();
            if (!purchase.isAcknowledged()) {
               unacknowledgedPurchases.add(purchase);
            }
         }

         Iterator<Purchase> ackIterator = unacknowledgedPurchases.iterator();

         while(ackIterator.hasNext()) {
            Purchase purchase = ackIterator.next();
            String purchaseToken = purchase.getPurchaseToken();
            Intrinsics.checkNotNullExpressionValue(purchaseToken, "it.purchaseToken");
            Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");
            Log.d(this.TAG, "acknowledgePurchase");
            AcknowledgePurchaseParams ackParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
            Intrinsics.checkNotNullExpressionValue(ackParams, "newBuilder()\n           \u2026ken)\n            .build()");
            BillingClient client = this.billingClient;
            if (client != null) {
               // Each acknowledgement is asynchronous, and its result goes to a separate callback
               // bound to this manager.
               client.acknowledgePurchase(ackParams, new AcknowledgeCallback(this));
            } else {
               Intrinsics.throwUninitializedPropertyAccessException("billingClient");
               throw null;
            }
         }
      }

   }

   public final void refreshPurchases() {
      // The detail queries finish later through onSkuDetailsResponse, while the purchase queries
      // finish before this method returns.
      this.querySkuDetails("subs");
      this.querySkuDetails("inapp");
      this.queryPurchases("inapp");
      this.queryPurchases("subs");
      // Premium is true when any purchase of either type is held; the store and the LiveData are
      // written only when this differs from the cached flag.
      boolean purchased = !this.purchases.isEmpty();
      if (this.appPurchased != purchased) {
         String statusText = "OnPurchaseStatusUpdated: " + purchased;
         String tag = this.TAG;
         Intrinsics.checkNotNullExpressionValue(tag, "TAG");
         ExtensionsKt.logMessage(statusText, tag);
         this.appPurchased = purchased;
         this.myItem.setAppPurchased(purchased);
         this.appPurchasedLiveData.setValue(this.appPurchased);
      }

   }

   /**
    * Runs a synchronous query of the given type ("inapp" or "subs") and passes the result to
    * processPurchases, which receives null when the list is null.
    */
   public final void queryPurchases(String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      BillingClient client = this.billingClient;
      if (client != null) {
         if (!client.isReady()) {
            Log.e(this.TAG, "queryPurchases: BillingClient is not ready");
         }

         Log.d(this.TAG, "queryPurchases: SUBS");
         BillingClient readyClient = this.billingClient;
         if (readyClient != null) {
            Purchase.PurchasesResult purchasesResult = readyClient.queryPurchases(type);
            Intrinsics.checkNotNullExpressionValue(purchasesResult, "billingClient.queryPurchases(type)");
            List<Purchase> queried = purchasesResult.getPurchasesList();
            if (queried == null) {
               Log.i(this.TAG, "queryPurchases: null purchase list");
               this.processPurchases(null);
            } else {
               this.processPurchases(queried);
            }

            return;
         }

         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      }
   }

   public final void querySkuDetails(String type) {
      Intrinsics.checkNotNullParameter(type, "type");
      Log.d(this.TAG, "querySkuDetails: " + type + " - " + CollectionsKt.joinToString(this.skuList, ", ", "", "", -1, "...", null));
      // Copies the ids, so later changes to skuList do not affect a request in flight; an empty
      // skuList sends a request with no ids.
      ArrayList<String> requestedSkus = new ArrayList<>(this.skuList);
      Log.i(this.TAG, "querySkuDetailsAsync");
      BillingClient client = this.billingClient;
      if (client != null) {
         // The answer for either type arrives in onSkuDetailsResponse, since this instance is the
         // listener.
         client.querySkuDetailsAsync(SkuDetailsParams.newBuilder().setSkusList(requestedSkus).setType(type).build(), this);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("billingClient");
         throw null;
      }
   }

   /**
    * Returns the cached flag, which only refreshPurchases updates after construction.
    */
   public final boolean isPremium() {
      return this.appPurchased;
   }

   /**
    * Replaces both lists with new empty ones, so observers first get empty lists, and Sku objects
    * created earlier are dropped before refreshPurchases fills the lists again.
    */
   public final void resetState() {
      this.purchases = new ArrayList<>();
      this.skuDetailsList = new ArrayList<>();
      this.purchasesLiveData.setValue(this.purchases);
      this.skuDetailsLiveData.setValue(this.skuDetailsList);
      this.refreshPurchases();
   }
}
