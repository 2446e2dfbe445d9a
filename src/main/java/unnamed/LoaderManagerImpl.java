package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * The LoaderManager of one owner (androidx.loader's LoaderManagerImpl is package-private): the
 * library's manager kept in the owner's view model store.
 */
public final class LoaderManagerImpl extends LoaderManager {
    public final androidx.loader.app.LoaderManager delegate;

    public <T extends LifecycleOwner & ViewModelStoreOwner> LoaderManagerImpl(T owner, ViewModelStore store) {
        // getInstance keeps the manager in the owner's view model store, so it survives
        // configuration changes.
        this.delegate = androidx.loader.app.LoaderManager.getInstance(owner);
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        // Output comes from that manager.
        delegate.dump(prefix, fd, writer, args);
    }
}
