package unnamed;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds view lookups by view, by id, by long key and by transition name.
 */
public class ViewCache {
	public final IndexedMap<View, ViewValues> viewInfoMap = new IndexedMap<>();

	public final SparseArray<View> idViews = new SparseArray<>();

	public final LongKeyedArray<View> viewPool = new LongKeyedArray<>(10);

	public final IndexedMap<String, View> transitionNameViews = new IndexedMap<>();

}
