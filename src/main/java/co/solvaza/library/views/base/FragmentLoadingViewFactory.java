package co.solvaza.library.views.base;

import co.solvaza.library.views.customs.LoadingView;

import unnamed.Function0;
import unnamed.Lambda;

/**
 * Creates the loading view fragment for a fragment's maintained fragment entry.
 */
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
