/*
 * Abstract loader manager whose callbacks create a loader for an id and arguments, receive its
 * finished data and react to its reset.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.loader.content.Loader;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LoaderManager {
    @Deprecated
    public abstract void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr);

    public interface LoaderCallbacks<D> {
        Loader<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(Loader<D> loader, D d);

        void onLoaderReset(Loader<D> loader);
    }

    /**
     * The owner must be both a lifecycle owner and a view model store owner, and its view model
     * store goes to the implementation along with it.
     */
    public static <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManager create(T t) {
        return new LoaderManagerImpl(t, ((ViewModelStoreOwner) t).getViewModelStore());
    }
}
