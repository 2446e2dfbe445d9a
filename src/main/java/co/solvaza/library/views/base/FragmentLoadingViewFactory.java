/*
 * Creator stored in CommonBaseFragment's LoadingView entry; every invoke builds a separate new
 * LoadingView.
 */
package co.solvaza.library.views.base;

import co.solvaza.library.views.customs.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentLoadingViewFactory extends Lambda implements Function0 {
    public static final FragmentLoadingViewFactory INSTANCE = new FragmentLoadingViewFactory();

    @Override
    public Object invoke() {
        return new LoadingView();
    }

    public FragmentLoadingViewFactory() {
        super(0);
    }
}
