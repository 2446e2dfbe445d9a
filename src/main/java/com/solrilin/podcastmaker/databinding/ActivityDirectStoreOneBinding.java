/*
 * Binds the activity_direct_store_one layout. The layout holds two lists, a header image, an
 * animation view, a continue button with a text line, terms and policy entries, and separators.
 * inflate builds a detached tree, and bind must be given a tree whose root is a ConstraintLayout.
 * bind resolves seventeen child ids one by one and builds the binding only after every lookup has
 * returned a view. Callers then reach these views through the public fields instead of calling
 * findViewById.
 */
package com.solrilin.podcastmaker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.andexert.library.RippleView;
import com.solrilin.podcastmaker.R;

public final class ActivityDirectStoreOneBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView benefitListView;

  /**
   * closeButton, privacyPolicyTextView and termAndConditionsTextView are typed as RippleView, even
   * though two of the names end in TextView. Code using these fields gets only RippleView methods.
   */
  @NonNull
  public final RippleView closeButton;

  @NonNull
  public final AppCompatButton continueBtn;

  @NonNull
  public final AppCompatTextView continueVersionTxt;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final RippleView privacyPolicyTextView;

  /**
   * separateSubscriptionView and separateView are plain View, so any View subclass in the layout
   * under those ids satisfies the lookup.
   */
  @NonNull
  public final View separateSubscriptionView;

  @NonNull
  public final View separateView;

  @NonNull
  public final RippleView termAndConditionsTextView;

  @NonNull
  public final AppCompatTextView termTextView;

  /**
   * The field's type is LottieAnimationView; its name does not make it a video player.
   */
  @NonNull
  public final LottieAnimationView videoView;

  public ActivityDirectStoreOneBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView benefitListView, @NonNull RippleView closeButton,
      @NonNull NestedScrollView container, @NonNull AppCompatButton continueBtn,
      @NonNull AppCompatTextView continueVersionTxt, @NonNull RelativeLayout headerContainer,
      @NonNull AppCompatImageView headerImage, @NonNull RecyclerView listView,
      @NonNull ConstraintLayout parentLayout, @NonNull RippleView privacyPolicyTextView,
      @NonNull View separateSubscriptionView, @NonNull View separateView,
      @NonNull AppCompatTextView subscriptionTermsTextView,
      @NonNull RippleView termAndConditionsTextView, @NonNull AppCompatTextView termTextView,
      @NonNull AppCompatTextView titleHeaderTxt, @NonNull LottieAnimationView videoView) {
    this.rootView = rootView;
    this.benefitListView = benefitListView;
    this.closeButton = closeButton;
    this.continueBtn = continueBtn;
    this.continueVersionTxt = continueVersionTxt;
    this.headerImage = headerImage;
    this.listView = listView;
    this.privacyPolicyTextView = privacyPolicyTextView;
    this.separateSubscriptionView = separateSubscriptionView;
    this.separateView = separateView;
    this.termAndConditionsTextView = termAndConditionsTextView;
    this.termTextView = termTextView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDirectStoreOneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent passed, layout_ attributes on the root element are not turned into layout
    // params until the caller attaches getRoot() somewhere.
    return bind(inflater.inflate(R.layout.activity_direct_store_one, null, false));
  }

  @NonNull
  public static ActivityDirectStoreOneBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break on the first null lookup. The order from benefitListView to
    // videoView decides which id is reported when several are absent. For example, a layout
    // missing both container and videoView reports container.
    missingId: {
      RecyclerView benefitListView = rootView.findViewById(R.id.benefitListView);
      if (benefitListView == null) {
        id = R.id.benefitListView;
        break missingId;
      }
      RippleView closeButton = rootView.findViewById(R.id.closeButton);
      if (closeButton == null) {
        id = R.id.closeButton;
        break missingId;
      }
      // container is looked up as a NestedScrollView. Because findViewById's generic return is
      // cast on assignment, a view of another type under this id throws ClassCastException rather
      // than reaching the null check.
      NestedScrollView container = rootView.findViewById(R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }
      AppCompatButton continueBtn = rootView.findViewById(R.id.continueBtn);
      if (continueBtn == null) {
        id = R.id.continueBtn;
        break missingId;
      }
      AppCompatTextView continueVersionTxt = rootView.findViewById(R.id.continueVersionTxt);
      if (continueVersionTxt == null) {
        id = R.id.continueVersionTxt;
        break missingId;
      }
      RelativeLayout headerContainer = rootView.findViewById(R.id.headerContainer);
      if (headerContainer == null) {
        id = R.id.headerContainer;
        break missingId;
      }
      AppCompatImageView headerImage = rootView.findViewById(R.id.headerImage);
      if (headerImage == null) {
        id = R.id.headerImage;
        break missingId;
      }
      RecyclerView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }
      ConstraintLayout parentLayout = rootView.findViewById(R.id.parentLayout);
      if (parentLayout == null) {
        id = R.id.parentLayout;
        break missingId;
      }
      RippleView privacyPolicyTextView = rootView.findViewById(R.id.privacyPolicyTextView);
      if (privacyPolicyTextView == null) {
        id = R.id.privacyPolicyTextView;
        break missingId;
      }
      View separateSubscriptionView = rootView.findViewById(R.id.separateSubscriptionView);
      if (separateSubscriptionView == null) {
        id = R.id.separateSubscriptionView;
        break missingId;
      }
      View separateView = rootView.findViewById(R.id.separateView);
      if (separateView == null) {
        id = R.id.separateView;
        break missingId;
      }
      // subscriptionTermsTextView and titleHeaderTxt are AppCompatTextView, and each must exist
      // for bind to succeed, just like the other sixteen ids.
      AppCompatTextView subscriptionTermsTextView = rootView.findViewById(R.id.subscriptionTermsTextView);
      if (subscriptionTermsTextView == null) {
        id = R.id.subscriptionTermsTextView;
        break missingId;
      }
      RippleView termAndConditionsTextView = rootView.findViewById(R.id.termAndConditionsTextView);
      if (termAndConditionsTextView == null) {
        id = R.id.termAndConditionsTextView;
        break missingId;
      }
      AppCompatTextView termTextView = rootView.findViewById(R.id.termTextView);
      if (termTextView == null) {
        id = R.id.termTextView;
        break missingId;
      }
      AppCompatTextView titleHeaderTxt = rootView.findViewById(R.id.titleHeaderTxt);
      if (titleHeaderTxt == null) {
        id = R.id.titleHeaderTxt;
        break missingId;
      }
      LottieAnimationView videoView = rootView.findViewById(R.id.videoView);
      if (videoView == null) {
        id = R.id.videoView;
        break missingId;
      }
      // The cast assumes the layout's root element is a ConstraintLayout. A different root type
      // fails here with ClassCastException, after all the lookups have already passed.
      return new ActivityDirectStoreOneBinding((ConstraintLayout) rootView, benefitListView,
          closeButton, container, continueBtn, continueVersionTxt, headerContainer, headerImage,
          listView, parentLayout, privacyPolicyTextView, separateSubscriptionView, separateView,
          subscriptionTermsTextView, termAndConditionsTextView, termTextView, titleHeaderTxt,
          videoView);
    }
    // This line is reached only through a break, so id is always assigned. getResourceName throws
    // Resources.NotFoundException if the id is not among the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
