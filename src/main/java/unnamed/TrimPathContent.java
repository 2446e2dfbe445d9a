/*
 * Turns a shape's trim-path model into live content. It builds start, end and offset keyframe
 * animations, registers them with the layer so they advance with it, and subscribes to them so any
 * value change is forwarded to its own listeners. setContents does nothing, so neighboring
 * contents don't affect it.
 */
package unnamed;

import com.airbnb.lottie.animation.content.Content;
import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.model.content.ShapeTrimPath;
import com.airbnb.lottie.model.layer.BaseLayer;

import java.util.ArrayList;
import java.util.List;

public class TrimPathContent implements Content, BaseKeyframeAnimation.AnimationListener {
    /**
     * Receives every change from the three animations; nothing in this class adds to it.
     */
    public final List<BaseKeyframeAnimation.AnimationListener> listeners = new ArrayList();
    public final String name;
    public final boolean hidden;
    public final ShapeTrimPath.Type mode;
    public final BaseKeyframeAnimation<?, Float> start;
    public final BaseKeyframeAnimation<?, Float> end;
    public final BaseKeyframeAnimation<?, Float> offset;

    public TrimPathContent(BaseLayer layer, ShapeTrimPath content) {
        this.name = content.getName();
        this.hidden = content.isHidden();
        this.mode = content.getType();
        this.start = content.getStart().createAnimation();
        this.end = content.getEnd().createAnimation();
        this.offset = content.getOffset().createAnimation();
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.addUpdateListener(this);
        this.end.addUpdateListener(this);
        this.offset.addUpdateListener(this);
    }

    @Override
    public void onValueChanged() {
        // The indexed loop reads the size on each pass, so a listener added during notification is
        // also called.
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
    }
}
