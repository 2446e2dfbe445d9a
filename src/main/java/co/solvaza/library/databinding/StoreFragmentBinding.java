/*
 * Binds the store screen, whose root is a NestedScrollView. bind looks up three children in a
 * fixed order: an end view, a RecyclerView list and a LinearLayout of subscription terms. It
 * returns a binding holding them, and the first one missing ends the search with a
 * NullPointerException naming its id. inflate supplies bind with a tree that has no parent.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewIds;

public final class StoreFragmentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Typed only as View, so any view class at that id is accepted.
   */
  @NonNull
  public final View endSkuView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final LinearLayout subscriptionTermsView;

  public StoreFragmentBinding(@NonNull NestedScrollView rootView, @NonNull View endSkuView,
      @NonNull RecyclerView listView, @NonNull LinearLayout subscriptionTermsView) {
    this.root = rootView;
    this.endSkuView = endSkuView;
    this.listView = listView;
    this.subscriptionTermsView = subscriptionTermsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static StoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(LayoutIds.store_fragment, null, false));
  }

  @NonNull
  public static StoreFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // If several ids are missing, this order decides which one the error reports: endSkuView, then
    // listView, then subscriptionTermsView.
    missingId: {
      id = ViewIds.endSkuView;
      View endSkuView = rootView.findViewById(id);
      if (endSkuView == null) {
        break missingId;
      }

      id = ViewIds.listView;
      RecyclerView listView = rootView.findViewById(id);
      if (listView == null) {
        break missingId;
      }

      id = ViewIds.subscriptionTermsView;
      LinearLayout subscriptionTermsView = rootView.findViewById(id);
      if (subscriptionTermsView == null) {
        break missingId;
      }

      return new StoreFragmentBinding((NestedScrollView) rootView, endSkuView, listView,
          subscriptionTermsView);
    }
    // Reached only after a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
