// Stand-in for AnyLayer (per.goweii.anylayer), which the registry does not serve: the members the
// app calls, written from its callers.
package per.goweii.anylayer;

/** How a popup sits against its target view. */
public final class Align {
  private Align() {}

  /** Beside the target (HORIZONTAL) or above or below it (VERTICAL). */
  public enum Direction { HORIZONTAL, VERTICAL }

  public enum Horizontal { CENTER, TO_LEFT, TO_RIGHT, ALIGN_LEFT, ALIGN_RIGHT }

  public enum Vertical { CENTER, ABOVE, BELOW, ALIGN_TOP, ALIGN_BOTTOM }
}
