/*
 * Groups four lookup tables for views: TransitionValues per view, views by int id, views by long
 * key (initial capacity 10), and views by transition name.
 */
package unnamed;

import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import androidx.transition.TransitionValues;
import android.util.SparseArray;
import android.view.View;

public class ViewCache {
	public final ArrayMap<View, TransitionValues> viewInfoMap = new ArrayMap<>();

	public final SparseArray<View> idViews = new SparseArray<>();

	public final LongSparseArray<View> viewPool = new LongSparseArray<>(10);

	public final ArrayMap<String, View> transitionNameViews = new ArrayMap<>();

}
