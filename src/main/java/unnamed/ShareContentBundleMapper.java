/*
 * Maps an attachment to a bundle that holds its attachment URL under uri and, when the original
 * URI yields a file extension, that extension under extension.
 */
package unnamed;

import android.os.Bundle;

public final class ShareContentBundleMapper implements com.facebook.internal.Utility.Mapper {
    @Override
    public Object apply(Object item) {
        com.facebook.internal.NativeAppCallAttachmentStore.Attachment content = (com.facebook.internal.NativeAppCallAttachmentStore.Attachment) item;
        Bundle bundle = new Bundle();
        bundle.putString("uri", content.attachmentUrl);
        String extension = ShareUtility.getFileExtension(content.originalUri);
        if (extension != null) {
            com.facebook.internal.Utility.putNonEmptyString(bundle, "extension", extension);
        }

        return bundle;
    }
}
