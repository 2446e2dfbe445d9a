package unnamed;

/**
 * Attribute sets of the audio edit views, as aliases of the generated R; values/attrs.xml keeps
 * the index order the views read.
 */
public final class Styleable {
    /**
     * The same array object as R's, so R.styleable indices still apply.
     */
    public static final int[] AudioEditToolbarView = R.styleable.AudioEditToolbarView;
    public static final int[] AudioEditPlaybackView = R.styleable.AudioEditPlaybackView;
}
