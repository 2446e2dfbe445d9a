package unnamed;

/**
 * The content a BitmapLoader draws a bitmap for (a share dialog's content); its callers read no member of it.
 */
public interface SharedContent {
}
