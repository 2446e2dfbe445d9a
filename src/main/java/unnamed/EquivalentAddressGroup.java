/*
 * Groups a fixed, non-empty list of socket addresses with an Attributes set. The constructor
 * copies the list into an unmodifiable one and computes the hash once, from the addresses only.
 * Equality compares the addresses position by position, then the attributes.
 */
package unnamed;

import io.grpc.Attributes;
import com.google.common.base.Preconditions;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class EquivalentAddressGroup {
    public final Attributes attributes;
    public final List<SocketAddress> addresses;
    public final int hash;
    public EquivalentAddressGroup(List<SocketAddress> addresses, Attributes attrs) {
        // A null list fails here with a NullPointerException from isEmpty, before the argument
        // check can report.
        Preconditions.checkArgument(!addresses.isEmpty(), "addrs is empty");
        this.addresses =
                Collections.unmodifiableList(new ArrayList<SocketAddress>(addresses));
        this.attributes = Preconditions.checkNotNull(attrs, "attrs");
        // The attributes are left out of the hash, so groups that differ only in attributes share
        // a hash yet are not equal. That still agrees with equals.
        hash = this.addresses.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof EquivalentAddressGroup)) {
            return false;
        }
        EquivalentAddressGroup other = (EquivalentAddressGroup)o;
        if (addresses.size() != other.addresses.size()) {
            return false;
        }
        // The comparison is order-sensitive: [a, b] and [b, a] hold the same addresses but are not
        // equal.
        for (int i = 0; i < addresses.size(); i++) {
            if (!addresses.get(i).equals(other.addresses.get(i))) {
                return false;
            }
        }
        if (!attributes.equals(other.attributes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public String toString() {
        return new StringBuilder("[").append(addresses).append("/").append(attributes).append("]").toString();
    }

    public static final Attributes.Key<String> AUTHORITY_OVERRIDE_KEY =
            Attributes.Key.create("io.grpc.EquivalentAddressGroup.authorityOverride");
}
