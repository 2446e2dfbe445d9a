/*
 * Immutable value holding a track's id, name, file path, status and order, with equality and
 * hashing taken from all five fields. The constructor rejects null for the name, path and status,
 * and `hashCode` depends on that by calling their `hashCode` without a null check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReverbTrack {
    public final long id;

    public final String name;

    public final String filePath;

    public final SegmentStatus status;

    public final int order;

    public ReverbTrack(long id, String name, String filePath, SegmentStatus status, int order) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(status, "status");
        this.id = id;
        this.name = name;
        this.filePath = filePath;
        this.status = status;
        this.order = order;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReverbTrack)) {
            return false;
        }
        ReverbTrack reverbTrack = (ReverbTrack) other;
        if (this.id != reverbTrack.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, reverbTrack.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.filePath, reverbTrack.filePath)) {
            return false;
        }
        if (this.status != reverbTrack.status) {
            return false;
        }
        return this.order == reverbTrack.order;
    }

    @Override
    public int hashCode() {
        // This is the usual fold that multiplies the running value by 31 and adds each field in
        // declaration order. Equal objects therefore hash alike, as `equals` requires.
        return (((((((Long.hashCode(this.id) * 31) + this.name.hashCode()) * 31) + this.filePath.hashCode()) * 31) + this.status.hashCode()) * 31) + this.order;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ReverbIR(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(", filePath=");
        stringBuilder.append(this.filePath);
        stringBuilder.append(", status=");
        stringBuilder.append(this.status);
        stringBuilder.append(", order=");
        stringBuilder.append(this.order);
        return stringBuilder.append(')').toString();
    }

}
