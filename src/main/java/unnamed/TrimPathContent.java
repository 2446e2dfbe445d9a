package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim settings for paths. A change in the start, end or offset animation is forwarded to this
 * content's own listeners.
 */
public class TrimPathContent implements ContentElement, KeyframeAnimation.AnimationListener {
    public final List<KeyframeAnimation.AnimationListener> listeners = new ArrayList();
    public final boolean hidden;
    public final TrimPathModel.Type mode;
    public final KeyframeAnimation<?, Float> start;
    public final KeyframeAnimation<?, Float> end;
    public final KeyframeAnimation<?, Float> offset;

    public TrimPathContent(LayerBase layer, TrimPathModel content) {
        this.hidden = content.hidden;
        this.mode = content.type;
        this.start = content.start.createAnimation();
        this.end = content.end.createAnimation();
        this.offset = content.offset.createAnimation();
        // Each animation is added to the layer and subscribed to, so every change reaches
        // onValueChanged.
        layer.addAnimation(this.start);
        layer.addAnimation(this.end);
        layer.addAnimation(this.offset);
        this.start.listeners.add(this);
        this.end.listeners.add(this);
        this.offset.listeners.add(this);
    }

    @Override
    public void onValueChanged() {
        for (int i = 0; i < this.listeners.size(); i++) {
            this.listeners.get(i).onValueChanged();
        }
    }

    @Override
    public void setContents(List<ContentElement> contentsBefore, List<ContentElement> contentsAfter) {
    }
}
