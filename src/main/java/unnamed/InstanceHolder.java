/*
 * Holds one mutable static reference of its own type, null until assigned.
 */
package unnamed;

public class InstanceHolder {

  public static InstanceHolder instance;

}
