/*
 * Two named marker constants, which can be compared by identity.
 */
package unnamed;

public final class ChannelSentinels {
  public static final Symbol removedTask = new Symbol("REMOVED_TASK");
  public static final Symbol closedEmpty = new Symbol("CLOSED_EMPTY");
}
