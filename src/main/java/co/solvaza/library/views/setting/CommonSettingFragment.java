/*
 * Shows a settings list and sends taps to an overridable hook. Once a binding exists, setupViews
 * adds a SettingItemDecoration to settingsList. It then attaches a SettingAdapter that starts
 * empty and uses item_setting rows. Its click listener passes the tapped SettingItem to
 * onSettingItemSelected.
 */
package co.solvaza.library.views.setting;

import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import co.solvaza.library.databinding.SettingFragmentBinding;
import co.solvaza.library.views.base.CommonBaseFragment;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.ProductAdapter;
import unnamed.R;
import unnamed.SettingAdapter;
import unnamed.SettingItem;
import unnamed.SettingItemDecoration;

public class CommonSettingFragment extends CommonBaseFragment<SettingFragmentBinding> {

  public CommonSettingFragment() {
    super(SettingFragmentBinding.class);
  }

  @Override
  public void setupViews(@Nullable Bundle bundle) {
    SettingFragmentBinding currentBinding = this.binding;

    if (currentBinding != null) {
      currentBinding.settingsList.addItemDecoration(
          new SettingItemDecoration(getContext(), 1));
      // The adapter starts with an empty list, so no rows show until items are added to it.
      ProductAdapter adapter = new SettingAdapter(
          new ArrayList(),
          R.layout.item_setting
      );
      RecyclerView listSetingView = currentBinding.settingsList;
      Intrinsics.checkNotNullExpressionValue(listSetingView, "listSetingView");
      ProductAdapter.attachTo(adapter, listSetingView, 0, 2, null);
      adapter.onItemClick = new SettingItemClickListener();
    }
  }

  /**
   * The click position is ignored; only the tapped item is passed on, after a null check.
   */
  private final class SettingItemClickListener extends Lambda<Unit> implements Function2<Integer, SettingItem, Unit> {

    public SettingItemClickListener() {
      super(2);
    }

    @Override
    public Unit invoke(Integer integer, SettingItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      onSettingItemSelected(item);
      return Unit.INSTANCE;
    }
  }

  /**
   * The base version only checks for null; subclasses override this to act on a tap.
   */
  public void onSettingItemSelected(@NotNull SettingItem item) {
    Intrinsics.checkNotNullParameter(item, "item");
  }
}
