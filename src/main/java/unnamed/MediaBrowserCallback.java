/*
 * Forwards loaded media children and load errors to the wrapped callback. Each options bundle is
 * first passed to MediaSessionCompat.a.
 */
package unnamed;

import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.support.v4.media.session.MediaSessionCompat;

import java.util.List;

public class MediaBrowserCallback<T extends ChildrenCallback> extends ChildrenCallbackProxy<T> {
    public MediaBrowserCallback(T subscription) {
        super(subscription);
    }

    @Override
    public void onChildrenLoaded(String parentId, List<MediaBrowser.MediaItem> children, Bundle options) {
        // Runs before forwarding, so the wrapped callback receives the bundle only after this
        // call.
        MediaSessionCompat.a(options);
        ((ChildrenCallback) callback).onChildrenLoaded(parentId, children, options);
    }

    @Override
    public void onError(String parentId, Bundle options) {
        MediaSessionCompat.a(options);
        ((ChildrenCallback) callback).onError(parentId, options);
    }
}
