/*
 * Share content that carries an Open Graph action and a link string. Both are written to a Parcel
 * after the base class fields and read back in the same order.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class OpenGraphShareContent extends BaseShareContent {

    public final OpenGraphAction content;
    public final String linkUrl;

    public static final Parcelable.Creator<OpenGraphShareContent> CREATOR =
            new Parcelable.Creator<OpenGraphShareContent>() {
                @Override
                public OpenGraphShareContent createFromParcel(Parcel in) {
                    return new OpenGraphShareContent(in);
                }

                @Override
                public OpenGraphShareContent[] newArray(int size) {
                    return new OpenGraphShareContent[size];
                }
            };

    public OpenGraphShareContent(Parcel in) {
        super(in);
        OpenGraphAction.Builder contentBuilder = new OpenGraphAction.Builder();
        // The read order must mirror writeToParcel: base fields, then the action, then the link.
        OpenGraphAction content = in.readParcelable(OpenGraphAction.class.getClassLoader());
        if (content != null) {
            // The parcelled action's bundle is cloned into a fresh builder, with og:type set again
            // from getType. If no action was parcelled, the result is an action built from an
            // empty builder, not null.
            contentBuilder.bundle.putAll((Bundle) content.bundle.clone());
            String type = content.getType();
            contentBuilder.bundle.putString("og:type", type);
        }

        this.content = new OpenGraphAction(contentBuilder, null);
        this.linkUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Passes 0 as the flags for the nested action instead of the caller's flags.
        out.writeParcelable(this.content, 0);
        out.writeString(this.linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
