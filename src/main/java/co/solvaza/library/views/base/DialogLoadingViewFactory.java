/*
 * Creator stored in CommonBaseDialogFragment's LoadingView entry; each invoke returns a new
 * LoadingView.
 */
package co.solvaza.library.views.base;

import co.solvaza.library.views.customs.LoadingView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DialogLoadingViewFactory extends Lambda implements Function0 {
    public static final DialogLoadingViewFactory INSTANCE = new DialogLoadingViewFactory();

    @Override
    public Object invoke() {
        return new LoadingView();
    }

    public DialogLoadingViewFactory() {
        super(0);
    }
}
