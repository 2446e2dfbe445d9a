/*
 * Parcelable value naming one audio edit: which edit mode to open and the id it applies to. The
 * mode travels through a Parcel as its enum name and is restored with valueOf. Equality, hashing
 * and the text form all use both fields, so two instances match only when mode and id both agree.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class AudioEditData implements Parcelable {
    public static final Creator<AudioEditData> CREATOR = new Creator<AudioEditData>() {
        @Override
        public AudioEditData createFromParcel(Parcel parcel) {
            // Reads must follow the write order in writeToParcel, mode name first and id second; a
            // name that matches no EditMode makes valueOf throw.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new AudioEditData(AudioEditData.EditMode.valueOf(parcel.readString()), parcel.readLong());
        }

        @Override
        public AudioEditData[] newArray(int size) {
            return new AudioEditData[size];
        }
    };
    public final EditMode editMode;
    public final long id;

    public enum EditMode {
        TRIM,
        SPLIT,
        EQUALIZER,
        ECHO,
        REVERB
    }

    public AudioEditData(EditMode editMode, long id) {
        Intrinsics.checkNotNullParameter(editMode, "editMode");
        this.editMode = editMode;
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AudioEditData)) return false;
        AudioEditData audioEditData = (AudioEditData) obj;
        return this.editMode == audioEditData.editMode && this.id == audioEditData.id;
    }

    public int hashCode() {
        // Mixes both fields so that, for example, TRIM and ECHO with the same id usually hash
        // differently.
        return Long.hashCode(this.id) + (this.editMode.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("AudioEditData(editMode=");
        sb.append(this.editMode);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // Writing the name rather than the ordinal keeps stored parcels readable if constants are
        // reordered.
        parcel.writeString(this.editMode.name());
        parcel.writeLong(this.id);
    }
}
