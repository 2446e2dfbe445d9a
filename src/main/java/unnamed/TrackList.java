/*
 * Parcelable list of tracks. Each Track is wrapped in a ParcelableTrack when written and unwrapped
 * when read.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TrackList implements Parcelable {

  public final List<Track> items;

  public TrackList(List<Track> items) {
    this.items = items;
  }

  @Override public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    ParcelableTrack[] wrappedItems = new ParcelableTrack[items.size()];
    for (int i = 0; i < items.size(); ++i) {
      wrappedItems[i] = new ParcelableTrack(items.get(i));
    }
    // Written as one parcelable array, so element order is kept and the reading constructor
    // restores it one by one.
    out.writeParcelableArray(wrappedItems, flags);
  }

  public TrackList(Parcel parcel) {
    Parcelable[] wrappedItems = parcel.readParcelableArray(TrackList.class.getClassLoader());
    // Sized to the array read back, so a list written empty is restored as an empty ArrayList,
    // whatever List type was written.
    items = new ArrayList<>(wrappedItems.length);
    for (Parcelable wrappedItem : wrappedItems) {
      items.add(((ParcelableTrack) wrappedItem).track);
    }
  }

  public static final Creator<TrackList> CREATOR =
      new Creator<TrackList>() {
        public TrackList createFromParcel(Parcel source) {
          return new TrackList(source);
        }

        public TrackList[] newArray(int size) {
          return new TrackList[size];
        }
      };
}
