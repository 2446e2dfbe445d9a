/*
 * Holds typed references to the views of the purchase store item layout, whose root is a
 * RippleView. inflate builds the layout with no parent and hands it to bind. bind looks up five
 * child views by id, stops at the first one that is missing and throws an exception naming it.
 * Otherwise it returns a binding whose fields never change.
 */
package co.solvaza.library.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.andexert.library.RippleView;

import unnamed.LayoutIds;
import androidx.viewbinding.ViewBinding;
import unnamed.ViewIds;

public final class ItemPurchaseStoreBinding implements ViewBinding {
  @NonNull
  public final RippleView root;

  @NonNull
  public final AppCompatTextView descriptionTextView;

  @NonNull
  public final View endSkuView;

  @NonNull
  public final AppCompatTextView priceTextView;

  @NonNull
  public final AppCompatImageView skuIcon;

  @NonNull
  public final AppCompatTextView skuTextView;

  public ItemPurchaseStoreBinding(@NonNull RippleView rootView,
      @NonNull RippleView parentView, @NonNull AppCompatTextView descriptionTextView,
      @NonNull View endSkuView, @NonNull AppCompatTextView priceTextView,
      @NonNull AppCompatImageView skuIcon, @NonNull AppCompatTextView skuTextView) {
    this.root = rootView;
    this.descriptionTextView = descriptionTextView;
    this.endSkuView = endSkuView;
    this.priceTextView = priceTextView;
    this.skuIcon = skuIcon;
    this.skuTextView = skuTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static ItemPurchaseStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with a null parent and attachToRoot false leaves the view detached, so the caller
    // must add getRoot() to a container itself, and the XML root's layout params are not applied
    // without a parent.
    return bind(inflater.inflate(LayoutIds.item_purchase_store, null, false));
  }

  @NonNull
  public static ItemPurchaseStoreBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this labelled block to the shared throw below; the return
    // inside runs only when all five views are found.
    missingId: {
      // The cast throws ClassCastException before any lookup if the root is not a RippleView.
      RippleView parentView = (RippleView) rootView;

      id = ViewIds.descriptionTextView;
      AppCompatTextView descriptionTextView = rootView.findViewById(id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = ViewIds.endSkuView;
      View endSkuView = rootView.findViewById(id);
      if (endSkuView == null) {
        break missingId;
      }

      id = ViewIds.priceTextView;
      AppCompatTextView priceTextView = rootView.findViewById(id);
      if (priceTextView == null) {
        break missingId;
      }

      id = ViewIds.skuIcon;
      AppCompatImageView skuIcon = rootView.findViewById(id);
      if (skuIcon == null) {
        break missingId;
      }

      id = ViewIds.skuTextView;
      AppCompatTextView skuTextView = rootView.findViewById(id);
      if (skuTextView == null) {
        break missingId;
      }

      return new ItemPurchaseStoreBinding((RippleView) rootView, parentView, descriptionTextView,
          endSkuView, priceTextView, skuIcon, skuTextView);
    }
    // getResourceName turns the integer id into its full name in package:type/entry form for the
    // error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
