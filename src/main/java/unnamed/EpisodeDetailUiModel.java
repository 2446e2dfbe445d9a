/*
 * Immutable pair of an id and a length that Android components can pass to each other as a
 * Parcelable. Equality and hashing use both fields. writeToParcel and CREATOR must keep the same
 * field order, id then length, so that a parcel written by one reads back correctly through the
 * other.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeDetailUiModel implements Parcelable {

	public final long id;
	public final long length;


	public EpisodeDetailUiModel(long id, long length) {
        this.id = id;
        this.length = length;
    }

	@Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeDetailUiModel)) return false;

        EpisodeDetailUiModel that = (EpisodeDetailUiModel) o;

        if (id != that.id) return false;
        return length == that.length;
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(id);
        // Combines the two hashes with a multiplier of 31; for example, id 1 and length 2 give
        // 31*1+2 = 33.
        result = 31 * result + Long.hashCode(length);
        return result;
    }

    @Override
    public String toString() {
        return "EpisodeDetailUiModel(" +
                "id=" + id + ", " +
                "length=" + length + ')';
    }

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeLong(this.id);
        out.writeLong(this.length);
    }
	
	public static final Creator<EpisodeDetailUiModel> CREATOR = new Creator<EpisodeDetailUiModel>() {

		@Override
		public EpisodeDetailUiModel[] newArray(int size) {
            return new EpisodeDetailUiModel[size];
        }

		@Override
		public EpisodeDetailUiModel createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");

            // The read order must match writeToParcel; swapping these two lines would silently
            // exchange id and length.
            long id = parcel.readLong();
            long length = parcel.readLong();
			return new EpisodeDetailUiModel(id, length);
		}
	};
}
