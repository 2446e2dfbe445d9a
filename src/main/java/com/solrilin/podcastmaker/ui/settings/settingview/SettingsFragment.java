/*
 * Builds the settings screen. setupViews fills a SettingsAdapter with six labelled rows, attaches
 * it to the list view, wires the premium button, installs a click handler keyed on row position,
 * and observes the billing manager's purchase LiveData. The switch cases 0 to 5 must stay in the
 * same order as the item list, because a row is identified only by its index. Each case starts an
 * outside action: opening the store screen, opening store pages, composing a support mail, sharing
 * the app link, or opening the FAQ page. billingClientManager must be injected before setupViews
 * runs, since it is used without a null check.
 */
package com.solrilin.podcastmaker.ui.settings.settingview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import com.solrilin.podcastmaker.R;
import com.solrilin.podcastmaker.databinding.FragmentSettingsBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import unnamed.AppUtilsKt;
import unnamed.BackClickListener;
import unnamed.BillingManager;
import unnamed.MailStringRes;
import unnamed.ProductAdapter;
import unnamed.PurchaseObserver;
import unnamed.SettingItem;
import unnamed.SettingsAdapter;

public final class SettingsFragment extends Hilt_SettingsFragment<FragmentSettingsBinding> {
    public static final int DEFAULT_POSITION = 0;

    @Inject
    public BillingManager billingClientManager;

    /**
     * Starts empty and receives its rows through setItems in setupViews.
     */
    public final SettingsAdapter settingsAdapter = new SettingsAdapter(new ArrayList<SettingItem>());

    public SettingsFragment() {
        super(FragmentSettingsBinding.class);
    }

    @Override
    public void setupViews(@Nullable Bundle savedInstanceState) {
        // The order here fixes the positions handled in ItemClickHandler: store 0, other apps 1,
        // email 2, review 3, share 4, FAQ 5.
        settingsAdapter.setItems(new ArrayList<>(Arrays.asList(new SettingItem[]{
                new SettingItem(this.getString(R.string.store), R.drawable.ic_shop_bag),
                new SettingItem(this.getString(R.string.other_apps), R.drawable.ic_more_app),
                new SettingItem(this.getString(R.string.email_us), R.drawable.ic_mail),
                new SettingItem(this.getString(R.string.review_app), R.drawable.ic_review_app),
                new SettingItem(this.getString(R.string.share_app), R.drawable.ic_share_app),
                new SettingItem(this.getString(R.string.faqs), R.drawable.ic_faq)
        })));

        // The binding may be null, so every view use below is guarded.
        FragmentSettingsBinding binding = (FragmentSettingsBinding) this.binding;

        if (binding != null && binding.settingsListView != null) {
            // mask 2: the int argument takes its default value
            ProductAdapter.attachTo(settingsAdapter, binding.settingsListView, 0, 2, null);
        }

        if (binding != null && binding.goPremiumBtn != null) {
            binding.goPremiumBtn.setOnClickListener(new BackClickListener(this));
        }

        // Arity-2 Lambda, so the adapter can call it as a (position, item) function. Only position
        // chooses the action, and the item argument is not read. Positions outside 0 to 5 do
        // nothing and still return Unit.
        final class ItemClickHandler extends Lambda<Unit> implements Function2<Integer, SettingItem, Unit> {
            ItemClickHandler() {
                super(2);
            }

            @Override
            public Unit invoke(Integer position, SettingItem settingItem) {
                switch (position) {
                    case 0:
                        // The controller is looked up from the activity's settings container. If
                        // none is found, the tap does nothing.
                        NavController navController = AppUtilsKt.findNavControllerByActivity(SettingsFragment.this, R.id.containerSettingView);
                        if (navController != null) {
                            AppUtilsKt.navigateWithDefaults$default(navController, R.id.action_setting_to_store, null, 2);
                        }
                        break;
                    case 1:
                        // FLAG_ACTIVITY_NEW_TASK lets this view intent start from a context that
                        // is not itself an activity.
                        SettingsFragment.this.requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case 2:
                        FragmentActivity hostActivity = SettingsFragment.this.requireActivity();
                        String supportMail = SettingsFragment.this.getString(R.string.email_support);
                        String title = hostActivity.getString(MailStringRes.default_send_mail_title);
                        String subject = hostActivity.getString(MailStringRes.default_send_mail_subject_format, AppUtilsKt.getApplicationName(hostActivity));
                        String versionName;
                        // The version name of this app's own package is read. A
                        // NameNotFoundException is rethrown unchecked through sneakyThrow instead
                        // of being handled.
                        try {
                            versionName = hostActivity.getPackageManager().getPackageInfo(hostActivity.getPackageName(), 0).versionName;
                        } catch (PackageManager.NameNotFoundException exception) {
                            throw SettingsFragment.<RuntimeException>sneakyThrow(exception);
                        }
                        String androidVersion = Build.VERSION.RELEASE;
                        // The footer format receives the app name, version name, package name and
                        // Android release, in that order, so the format string's placeholders must
                        // follow that order.
                        String footer = hostActivity.getString(MailStringRes.default_send_mail_footer_format, AppUtilsKt.getApplicationName(hostActivity), versionName, hostActivity.getPackageName(), androidVersion);
                        // If no app can take the chooser, ActivityNotFoundException is caught and
                        // the tap has no visible effect.
                        try {
                            Intent mailIntent = new Intent("android.intent.action.SENDTO");
                            mailIntent.setData(Uri.parse("mailto:"));
                            mailIntent.putExtra("android.intent.extra.EMAIL", new String[]{supportMail});
                            mailIntent.putExtra("android.intent.extra.SUBJECT", subject);
                            // The five leading newlines leave empty lines above the footer for the
                            // user's own message.
                            mailIntent.putExtra("android.intent.extra.TEXT", "\n\n\n\n\n" + footer);
                            hostActivity.startActivity(Intent.createChooser(mailIntent, title));
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    case 3:
                        SettingsFragment.this.requireContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + SettingsFragment.this.requireContext().getPackageName())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case 4:
                        Activity activity = SettingsFragment.this.requireActivity();
                        Objects.requireNonNull(activity);
                        Intent intent = new Intent().setAction("android.intent.action.SEND");
                        // The calling package is stored under both the androidx key and the older
                        // support-library key, so a receiver reading either key finds it.
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        Context context = activity;
                        // Walks the ContextWrapper chain down to the first Activity. A context
                        // that is not a wrapper ends the walk with null, so the calling-activity
                        // extras are added only when an activity is found. Starting from an
                        // Activity, the loop stops on its first check.
                        while (true) {
                            if (!(context instanceof ContextWrapper)) {
                                context = null;
                                break;
                            }
                            if (context instanceof Activity) {
                                break;
                            }
                            context = ((ContextWrapper) context).getBaseContext();
                        }
                        Activity activity2 = (Activity) context;
                        if (activity2 != null) {
                            ComponentName componentName = activity2.getComponentName();
                            intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                            intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                        }
                        intent.setType("text/plain");
                        intent.putExtra("android.intent.extra.TEXT", (CharSequence) ("http://play.google.com/store/apps/details?id=" + SettingsFragment.this.requireContext().getPackageName()));
                        intent.setAction("android.intent.action.SEND");
                        intent.removeExtra("android.intent.extra.STREAM");
                        intent.setClipData(null);
                        // Clearing the lowest flag bit, together with removing the stream extra
                        // and the clip data, leaves a text-only share with no URI attached.
                        intent.setFlags(intent.getFlags() & -2);
                        activity.startActivity(Intent.createChooser(intent, "Podcast Maker"));
                        break;
                    case 5:
                        Context context1 = SettingsFragment.this.requireContext();
                        AppUtilsKt.openUrl(context1, "https://vendor.example/podcast-maker-faq/", "Open FAQs URL");
                        break;
                }
                return Unit.INSTANCE;
            }
        }
        settingsAdapter.onItemClick = new ItemClickHandler();

        // Tied to the view lifecycle, so the PurchaseObserver is removed when the view is
        // destroyed and registered again on the next setupViews.
        billingClientManager.appPurchasedLiveData.observe(this.getViewLifecycleOwner(), new PurchaseObserver(this));
    }

    // Rethrows a checked exception unchanged, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The return type is never produced. It exists so callers can write "throw sneakyThrow(e)"
        // and the compiler treats that branch as ended.
        throw (T) throwable;
    }
}
