/*
 * Makes a list of Item values parcelable by wrapping each one in a ParcelableItem on write and
 * unwrapping it on read, keeping the order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ParcelableItemList implements Parcelable {
    public static final Parcelable.Creator<ParcelableItemList> CREATOR = new Parcelable.Creator<ParcelableItemList>() {
        @Override // android.os.Parcelable.Creator
        public ParcelableItemList createFromParcel(Parcel source) {
            return new ParcelableItemList(source);
        }

        @Override // android.os.Parcelable.Creator
        public ParcelableItemList[] newArray(int size) {
            return new ParcelableItemList[size];
        }
    };
    public final List<Item> mItems;

    public ParcelableItemList(Parcel in) {
        // Uses this class's loader to create the elements. Every element must be a ParcelableItem,
        // since each one is cast to that type.
        Parcelable[] parcelableArray = in.readParcelableArray(ParcelableItemList.class.getClassLoader());
        this.mItems = new ArrayList(parcelableArray.length);
        for (Parcelable parcelable : parcelableArray) {
            this.mItems.add(((ParcelableItem) parcelable).item);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        // Fresh wrappers are built on each write. The list size fixes the array length, so an
        // empty list writes an empty array.
        ParcelableItem[] parcelables = new ParcelableItem[this.mItems.size()];
        for (int i = 0; i < this.mItems.size(); i++) {
            parcelables[i] = new ParcelableItem(this.mItems.get(i));
        }
        dest.writeParcelableArray(parcelables, flags);
    }
}
