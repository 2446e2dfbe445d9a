/*
 * Parcelable state made of a selected flag, a layout Mode and a nested ParcelableElement, stored
 * after the fields the base class writes. The Parcel constructor must read in the same order
 * writeToParcel writes: base fields, a flag byte, the serialized Mode, then the element. Changing
 * either side alone corrupts every field read after it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public final class ParcelableStateData extends BaseParcelableContent {
    /**
     * Android uses CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableStateData> CREATOR = new Parcelable.Creator<ParcelableStateData>() {
        @Override
        public ParcelableStateData createFromParcel(Parcel parcel) {
            return new ParcelableStateData(parcel);
        }

        @Override
        public ParcelableStateData[] newArray(int size) {
            return new ParcelableStateData[size];
        }
    };
    public final ParcelableElement item;
    public final Mode mode;
    public final boolean selected;

    public enum Mode {
        HORIZONTAL,
        SQUARE
    }

    public ParcelableStateData(Parcel parcel) {
        super(parcel);
        boolean isSelected = false;
        // Any non-zero byte reads as selected; writeToParcel writes only 1 or 0.
        if (parcel.readByte() != 0) {
            isSelected = true;
        }
        this.selected = isSelected;
        // The enum travels as a Serializable, so a null mode round-trips as null.
        this.mode = (Mode) parcel.readSerializable();
        // The element's own class loader is passed so its class can be found when it is rebuilt.
        this.item = (ParcelableElement) parcel.readParcelable(ParcelableElement.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeByte((byte) (this.selected ? 1 : 0));
        parcel.writeSerializable(this.mode);
        parcel.writeParcelable(this.item, flags);
    }
}
