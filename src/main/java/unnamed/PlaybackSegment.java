/*
 * Models a Parcelable playback position with two forms: NoSegment, which carries no data, and
 * EpisodeSegment, which carries one long id. No type tag is written, so each subclass's
 * writeToParcel and CREATOR must stay in step on the count, types and order of values. For
 * example, an EpisodeSegment writes one long and reads one long back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackSegment implements Parcelable {
    public PlaybackSegment() {
    }

    /**
     * Subclasses call this form, passing null. Both constructors do nothing.
     */
    public PlaybackSegment(DefaultConstructorMarker marker) {
    }

    public static final class NoSegment extends PlaybackSegment {
        public NoSegment() {
            super(null);
        }

        /**
         * Unparcelling always returns this instance. A NoSegment built with new is a different
         * object, and since equals is not overridden, it is not equal to INSTANCE.
         */
        public static final NoSegment INSTANCE = new NoSegment();
        public static final Creator<NoSegment> CREATOR = new Creator<NoSegment>() {
            @Override
            public NoSegment createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // The int must be consumed so the parcel position moves past what writeToParcel
                // wrote. Its value is discarded.
                in.readInt();
                return INSTANCE;
            }

            @Override
            public NoSegment[] newArray(int size) {
                return new NoSegment[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            // The value is never inspected on read; what matters is that exactly one int is
            // written, matching the single readInt in createFromParcel.
            out.writeInt(1);
        }
    }

    public static final class EpisodeSegment extends PlaybackSegment {

        public static final Creator<EpisodeSegment> CREATOR = new Creator<EpisodeSegment>() {
            @Override
            public EpisodeSegment createFromParcel(Parcel in) {
                Intrinsics.checkNotNullParameter(in, "parcel");
                // readLong must mirror the single writeLong in writeToParcel; reading any other
                // type would misalign the parcel.
                return new EpisodeSegment(in.readLong());
            }

            @Override
            public EpisodeSegment[] newArray(int size) {
                return new EpisodeSegment[size];
            }
        };
        public final long episodeId;

        public EpisodeSegment(long episodeId) {
            super(null);
            this.episodeId = episodeId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EpisodeSegment)) return false;
            EpisodeSegment other = (EpisodeSegment) o;
            // Equality rests on the id alone, so two EpisodeSegment(5) objects are equal, and
            // hashCode uses the same id.
            return this.episodeId == other.episodeId;
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.episodeId);
        }

        @Override
        public String toString() {
            // For an id of 42 this yields "Segment(episodeId=42)".
            StringBuilder b = new StringBuilder("Segment(episodeId=");
            b.append(this.episodeId);
            b.append(')');
            return b.toString();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkNotNullParameter(out, "out");
            out.writeLong(this.episodeId);
        }
    }
}
