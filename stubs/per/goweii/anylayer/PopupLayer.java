// Stand-in for AnyLayer (per.goweii.anylayer), which the registry does not serve: the members the
// app calls, written from its callers.
package per.goweii.anylayer;

import android.view.View;
import android.view.ViewGroup;

/** A layer placed against a target view: above or below it, its edges lined up as asked. */
public class PopupLayer extends DialogLayer {
  private final View target;
  private Align.Direction direction = Align.Direction.VERTICAL;
  private Align.Horizontal horizontal = Align.Horizontal.CENTER;
  private Align.Vertical vertical = Align.Vertical.BELOW;
  private boolean inside = true;

  public PopupLayer(View target) {
    super(target.getContext());
    this.target = target;
  }

  public PopupLayer direction(Align.Direction direction) {
    this.direction = direction;
    return this;
  }

  public PopupLayer horizontal(Align.Horizontal horizontal) {
    this.horizontal = horizontal;
    return this;
  }

  public PopupLayer vertical(Align.Vertical vertical) {
    this.vertical = vertical;
    return this;
  }

  /** Whether the popup is kept inside the content frame. */
  public PopupLayer inside(boolean inside) {
    this.inside = inside;
    return this;
  }

  @Override
  protected void place(View content, ViewGroup host) {
    content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
    int w = content.getMeasuredWidth();
    int h = content.getMeasuredHeight();
    int[] t = new int[2];
    int[] f = new int[2];
    target.getLocationInWindow(t);
    host.getLocationInWindow(f);
    float left = t[0] - f[0];
    float top = t[1] - f[1];
    float x;
    switch (horizontal) {
      case TO_LEFT: x = left - w; break;
      case TO_RIGHT: x = left + target.getWidth(); break;
      case ALIGN_LEFT: x = left; break;
      case ALIGN_RIGHT: x = left + target.getWidth() - w; break;
      default: x = left + (target.getWidth() - w) / 2f;
    }
    float y;
    switch (vertical) {
      case ABOVE: y = top - h; break;
      case BELOW: y = top + target.getHeight(); break;
      case ALIGN_TOP: y = top; break;
      case ALIGN_BOTTOM: y = top + target.getHeight() - h; break;
      default: y = top + (target.getHeight() - h) / 2f;
    }
    if (inside) {
      x = Math.max(0, Math.min(x, host.getWidth() - w));
      y = Math.max(0, Math.min(y, host.getHeight() - h));
    }
    content.setX(x);
    content.setY(y);
    fadeIn(content);
  }
}
