/*
 * Parcelable value class for one sound entry. It has three ways in: the main constructor, a
 * flag-taking constructor and a mask-based copy. fromBgSounds builds entries from grouped
 * background sounds. equals, hashCode and toString cover all nine fields. writeToParcel and the
 * private creator must read and write the fields in the same order so an instance survives a round
 * trip through a Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SoundAddition implements Parcelable {
    public final long id;

    public final String awsId;

    public final String name;

    public final String filePath;

    public final MelodyType category;

    public final String subCategory;

    public final long duration;

    /**
     * The only mutable field. It takes part in equals and hashCode, so toggling it changes both.
     */
    public boolean isPlaying;

    public final boolean unlock;

    public SoundAddition(long id, String awsId, String name,
                         String filePath, MelodyType category,
                         String subCategory, long duration, boolean isPlaying, boolean unlock) {
        // Each of these throws on null, so every reference field of a constructed instance is
        // non-null.
        Intrinsics.checkNotNullParameter(awsId, "awsId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(subCategory, "subCategory");
        this.id = id;
        this.awsId = awsId;
        this.name = name;
        this.filePath = filePath;
        this.category = category;
        this.subCategory = subCategory;
        this.duration = duration;
        this.isPlaying = isPlaying;
        this.unlock = unlock;
    }

    /**
     * Flattens groups in iteration order, one entry per sound, with subCategory set to the group's
     * name. Id, duration and filePath are left empty (0, 0, "") and isPlaying is false. For
     * example, groups holding 3 and 2 sounds give 5 entries, and an empty list gives an empty
     * result.
     */
    public static final List<SoundAddition> fromBgSounds(List<BgSoundGroup> originalBgSounds, MelodyType category) {
    	Intrinsics.checkNotNullParameter(originalBgSounds, "originalBgSounds");
    	Intrinsics.checkNotNullParameter(category, "category");

    	List<SoundAddition> bgSounds = new ArrayList<>();  // result

    	Iterator<BgSoundGroup> groupIterator = originalBgSounds.iterator();
    	while(groupIterator.hasNext()) {
    		BgSoundGroup group = groupIterator.next();

    		Iterator<BgSound> soundIterator = ((Iterable<BgSound>) group.sounds).iterator();
    		while(soundIterator.hasNext()) {
    			BgSound sound = soundIterator.next();
    			bgSounds.add(new SoundAddition(0L, sound.awsId, sound.name, "", category, group.name, 0L, false, sound.unlock));
			}

		}

    	return bgSounds;
	}

    // Each bit set in the mask takes that field from the original instead of the given value
    public static SoundAddition copy(SoundAddition original, long id, String awsId, String name, String filePath,
                                     MelodyType category, String subCategory, long duration, boolean isPlaying,
                                     boolean unlock, int mask) {
        // For example, mask 0x81 keeps the original id and isPlaying and takes the other seven
        // fields from the arguments.
        long newId = (mask & 1) != 0 ? original.id : id;
        String newAwsId = (mask & 2) != 0 ? original.awsId : awsId;
        String newName = (mask & 4) != 0 ? original.name : name;
        String newFilePath = (mask & 8) != 0 ? original.filePath : filePath;
        MelodyType newCategory = (mask & 0x10) != 0 ? original.category : category;
        String newSubCategory = (mask & 0x20) != 0 ? original.subCategory : subCategory;
        long newDuration = (mask & 0x40) != 0 ? original.duration : duration;
        boolean newIsPlaying = (mask & 0x80) != 0 ? original.isPlaying : isPlaying;
        boolean newUnlock = (mask & 0x100) != 0 ? original.unlock : unlock;
        // With a mask of 0 the original is never read above, so this line still rejects a null
        // original.
        Objects.requireNonNull(original);
        // The checks apply to the chosen values, so a null argument is accepted when its mask bit
        // selects the original's field instead.
        Intrinsics.checkNotNullParameter(newAwsId, "awsId");
        Intrinsics.checkNotNullParameter(newName, "name");
        Intrinsics.checkNotNullParameter(newFilePath, "filePath");
        Intrinsics.checkNotNullParameter(newCategory, "category");
        Intrinsics.checkNotNullParameter(newSubCategory, "subCategory");
        return new SoundAddition(newId, newAwsId, newName, newFilePath, newCategory, newSubCategory, newDuration,
                newIsPlaying, newUnlock);
    }

    /**
     * Only bit 0x80 of flags matters: it forces isPlaying to false whatever was passed. For
     * example, flags 0x80 with isPlaying true gives false, and all other bits are ignored.
     */
    public SoundAddition(long id, String awsId, String name, String filePath, MelodyType category, String subCategory, long duration, boolean isPlaying, boolean unlock, int flags) {
		this(id, awsId, name, filePath, category, subCategory, duration, (flags & 0x80) != 0 ? false : isPlaying, unlock);
	}

	@Override
	public int describeContents() {
		// Zero tells Android the parcel holds no file descriptors.
		return 0;
	}

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof SoundAddition)) {
            return false;
        }

        SoundAddition other = (SoundAddition)o;
        // Compares all nine fields; category is an enum, so it is compared by identity.
        return id != other.id ? false : (!Intrinsics.areEqual(awsId, other.awsId) ? false : (!Intrinsics.areEqual(name, other.name) ? false : (!Intrinsics.areEqual(filePath, other.filePath) ? false : (category != other.category ? false : (!Intrinsics.areEqual(subCategory, other.subCategory) ? false : (duration != other.duration ? false : (isPlaying != other.isPlaying ? false : unlock == other.unlock)))))));
    }

    public int hashCode() {
        // A 31-based polynomial over the fields in declaration order, with booleans counted as 1
        // or 0, so objects that are equal produce equal hashes.
        int hash = (((((((((((((Long.hashCode(id) * 31 + awsId.hashCode()) * 31) + name.hashCode()) * 31) + filePath.hashCode()) * 31) + category.hashCode()) * 31) + subCategory.hashCode()) * 31) + Long.hashCode(duration)) * 31) + (isPlaying ? 1 : 0)) * 31;
        return hash + (unlock ? 1 : 0);
    }

    public String toString() {
        return "SoundAddition(id=" + id + ", awsId=" + awsId + ", name=" + name + ", filePath=" + filePath + ", " +
                "category=" + category + ", subCategory=" + subCategory + ", duration=" + duration + ", " +
                "isPlaying=" + isPlaying + ", unlock=" + unlock + ')';
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<SoundAddition> CREATOR = new SoundAdditionCreator();

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order must match the read order in createFromParcel. The category travels as
        // its enum constant name, and the booleans travel as ints.
        out.writeLong(id);
        out.writeString(awsId);
        out.writeString(name);
        out.writeString(filePath);
        out.writeString(category.name());
        out.writeString(subCategory);
        out.writeLong(duration);
        out.writeInt(isPlaying ? 1 : 0);
        out.writeInt(unlock ? 1 : 0);
    }

    private static final class SoundAdditionCreator implements Parcelable.Creator {
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Arguments are evaluated left to right, matching the write order. MelodyType.valueOf
            // throws if the stored name matches no constant, and a null string read back makes the
            // constructor throw.
            return new SoundAddition(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString(), MelodyType.valueOf(parcel.readString()), parcel.readString(), parcel.readLong(), parcel.readInt() != 0, parcel.readInt() != 0);
        }

        /**
         * Lets Android allocate typed arrays when it unparcels lists of this class.
         */
        public Object[] newArray(int size) {
            return new SoundAddition[size];
        }
    }

}
