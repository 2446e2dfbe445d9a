/*
 * An abstract DialogBase.ModeStrategy that adds no members of its own.
 */
package unnamed;

public abstract class ShareDialogBase extends DialogBase.ModeStrategy {
}
