/*
 * A ShareContent subclass that can be rebuilt from a Parcel: its CREATOR hands each parcel to the
 * constructor, which passes it on for the ShareContent base to read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareContent;

public final class ParcelableShareContent extends ShareContent {
    public static final Parcelable.Creator<ParcelableShareContent> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel p) {
            return new ParcelableShareContent(p);
        }

        @Override
        public Object[] newArray(int size) {
            return new ParcelableShareContent[size];
        }
    };

    public ParcelableShareContent(Parcel parcel) {
        super(parcel);
    }
}
