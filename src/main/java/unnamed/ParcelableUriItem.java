/*
 * Share content that carries a label, a description, a URI and a category through a Parcel, on top
 * of the fields that ShareContent reads and writes itself.
 */
package unnamed;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareContent;

public final class ParcelableUriItem extends ShareContent {
    public static final Parcelable.Creator<ParcelableUriItem> CREATOR = new Parcelable.Creator() {
        @Override
        public Object createFromParcel(Parcel parcel) {
            return new ParcelableUriItem(parcel);
        }

        @Override
        public Object[] newArray(int count) {
            return new ParcelableUriItem[count];
        }
    };

    public final String category;
    @Deprecated
    public final String label;
    @Deprecated
    public final String description;
    @Deprecated
    public final Uri uri;
    /**
     * Reads the fields in the same order that writeToParcel writes them, after the superclass has
     * read its own part; if either order changes, parcel round trips break.
     */
    public ParcelableUriItem(Parcel parcel) {
        super(parcel);
        this.label = parcel.readString();
        this.description = parcel.readString();
        // The Uri class loader lets the framework rebuild the Uri; a null Uri is written as null
        // and read back as null.
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.category = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeString(this.label);
        parcel.writeString(this.description);
        // Flag 0 writes the Uri with no special write flags.
        parcel.writeParcelable(this.uri, 0);
        parcel.writeString(this.category);
    }
}
