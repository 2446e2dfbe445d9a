/*
 * Validator for web sharing dialogs: media and video content are rejected with a ShareException,
 * while a successful photo post is passed to ExtensionsKt.handleResult.
 */
package unnamed;

public class WebShareDialogCallback extends ShareContentValidator {
    public WebShareDialogCallback(ValidatorAccess access) {
        super(null);
    }

    @Override
    public void rejectMediaContent(MediaShareContent mediaContent) {
        throw new ShareException("Cannot share ShareMediaContent via web sharing dialogs");
    }

    @Override
    public void handleSuccess(PhotoPost postId) {
        ExtensionsKt.handleResult(postId);
    }

    @Override
    public void rejectVideoContent(VideoShareContent videoContent) {
        throw new ShareException("Cannot share ShareVideoContent via web sharing dialogs");
    }
}
