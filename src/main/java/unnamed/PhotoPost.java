/*
 * Share media item carrying an optional bitmap, image Uri, boolean flag and text on top of
 * ShareMedia's parameter bundle. Builder collects the fields, build creates the immutable post,
 * and readFrom copies an existing post into a builder. Parcel round trips work because
 * writeToParcel writes the bundle and then the four fields in the order the Parcel constructor
 * reads them after super(parcel).
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.facebook.share.model.ShareMedia;

public final class PhotoPost extends ShareMedia<PhotoPost, PhotoPost.Builder> {
    public static final Parcelable.Creator<PhotoPost> CREATOR = new Parcelable.Creator<PhotoPost>() {
        @Override // android.os.Parcelable.Creator
        public PhotoPost createFromParcel(Parcel parcel) {
            return new PhotoPost(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public PhotoPost[] newArray(int i) {
            return new PhotoPost[i];
        }
    };
    public final Bitmap bitmap;
    public final Uri imageUri;
    public final boolean flag;
    public final String text;

    public static final class Builder extends ShareMedia.Builder<PhotoPost, Builder> {
        public Bitmap bitmap;
        public Uri imageUri;
        public boolean flag;
        public String text;

        public PhotoPost build() {
            return new PhotoPost(this);
        }

        public Builder readFrom(PhotoPost photoPost) {
            // A null source leaves the builder unchanged, so readFrom can be chained without a
            // check.
            if (photoPost == null) {
                return this;
            }
            // Copies the parameter mappings into a new Bundle, so later builder changes don't
            // alter the source post's bundle.
            Bundle bundle = new Bundle(photoPost.getParameters());
            setParameters(bundle);
            this.bitmap = photoPost.bitmap;
            this.imageUri = photoPost.imageUri;
            this.flag = photoPost.flag;
            this.text = photoPost.text;
            return this;
        }
    }

    public PhotoPost(Builder builder) {
        super(builder);
        this.bitmap = builder.bitmap;
        this.imageUri = builder.imageUri;
        this.flag = builder.flag;
        this.text = builder.text;
    }

    public PhotoPost(Parcel parcel) {
        super(parcel);
        this.bitmap = (Bitmap) parcel.readParcelable(Bitmap.class.getClassLoader());
        this.imageUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        // The flag travels as a byte, 1 for true and 0 for false, matching writeToParcel.
        this.flag = parcel.readByte() != 0;
        this.text = parcel.readString();
    }

    @Override
    public ShareMedia.Type getMediaType() {
        return ShareMedia.Type.PHOTO;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(getParameters());
        // Nested parcelables are written with flags 0, whatever flags were passed in.
        parcel.writeParcelable(this.bitmap, 0);
        parcel.writeParcelable(this.imageUri, 0);
        parcel.writeByte(this.flag ? (byte) 1 : (byte) 0);
        parcel.writeString(this.text);
    }
}
