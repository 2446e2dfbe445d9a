/*
 * Holds one FirstEvent and one SecondEvent together in final fields.
 */
package unnamed;

public final class EventPair {
    public final FirstEvent first;

    public final SecondEvent second;

    public EventPair(FirstEvent first, SecondEvent second) {
        this.first = first;
        this.second = second;
    }
}
