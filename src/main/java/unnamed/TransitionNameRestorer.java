/*
 * Runnable that maps each listed view's transition name back through a map: a view whose name
 * appears as a map value takes that entry's key.
 */
package unnamed;

import androidx.fragment.app.FragmentTransitionImpl;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class TransitionNameRestorer implements Runnable {
    public final ArrayList views;
    public final Map transitionNames;

    public TransitionNameRestorer(FragmentTransitionImpl transitionSetHelper, ArrayList views2, Map transitionNames2) {
        this.views = views2;
        this.transitionNames = transitionNames2;
    }

    @Override // java.lang.Runnable
    public void run() {
        int count = this.views.size();
        for (int i = 0; i < count; i++) {
            View view = (View) this.views.get(i);
            String name = view.getTransitionName();
            // Views with no transition name are left untouched.
            if (name != null) {
                // the view takes the key mapped to its current name, or no name when none matches
                Iterator<Map.Entry<String, String>> it = this.transitionNames.entrySet().iterator();
                while (true) {
                    if (!it.hasNext()) {
                        name = null;
                        break;
                    }
                    Map.Entry<String, String> entry = it.next();
                    // With the map {"a" → "b"}, a view named "b" becomes "a", while one named "c"
                    // matches nothing and is set to null. When several keys share a value, the
                    // first one the iterator reaches wins.
                    if (name.equals(entry.getValue())) {
                        name = entry.getKey();
                        break;
                    }
                }
                view.setTransitionName(name);
            }
        }
    }
}
