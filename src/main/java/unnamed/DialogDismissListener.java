/*
 * Click listener that dismisses the ChangeCoverDialog given to its constructor.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.solrilin.podcastmaker.ui.mypodcast.episodedetail.ChangeCoverDialog;

import kotlin.jvm.internal.Intrinsics;

/**
 * This listener closes the ChangeCoverDialog.
 */
public final class DialogDismissListener implements View.OnClickListener{
    @Override
    public final void onClick(View view) {
        DialogFragment this_ = this.dialog;
        Intrinsics.checkNotNullParameter(this_, "this$0");
        // Dismissing while allowing state loss avoids the IllegalStateException a plain dismiss
        // raises once the host's state has been saved.
        this_.dismissAllowingStateLoss();
    }

    public final ChangeCoverDialog dialog;

    public DialogDismissListener(ChangeCoverDialog dialog) {
        this.dialog = dialog;
    }
}
