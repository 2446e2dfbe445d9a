/*
 * Click handler that, while the fragment has an activity, calls
 * AppUtilsKt.startDirectStoreOne$default with that activity, two false flags and the tag DS_CROWN.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solrilin.podcastmaker.ui.mypodcast.podcast.MyPodcastFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MyPodcastFragmentClickListener implements android.view.View.OnClickListener {
    public MyPodcastFragmentClickListener(MyPodcastFragment podcastFragment) {
        this.fragment = podcastFragment;
    }

    @Override
    public final void onClick(android.view.View view) {
        Fragment podcastFragment = this.fragment;
        // Throws if fragment is null.
        Intrinsics.checkNotNullParameter(podcastFragment, "this$0");
        FragmentActivity lifecycleActivity = podcastFragment.getActivity();
        // getActivity returns null when the fragment is not attached, and in that case the click
        // is ignored.
        if (lifecycleActivity != null) {
            AppUtilsKt.startDirectStoreOne$default(lifecycleActivity, false, false, "DS_CROWN", null, 8);
        }
    }

    public final MyPodcastFragment fragment;
}
