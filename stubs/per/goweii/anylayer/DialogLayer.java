// Stand-in for AnyLayer (per.goweii.anylayer), which the registry does not serve: the members the
// app calls, written from its callers.
package per.goweii.anylayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A layer shown at a point of the screen (left and top in pixels), faded in or not. */
public class DialogLayer extends Layer {
  public enum AnimStyle { NONE, ALPHA }

  private AnimStyle animStyle = AnimStyle.NONE;
  private float x;
  private float y;

  public DialogLayer(Context context) {
    super(context);
  }

  public DialogLayer animStyle(AnimStyle style) {
    animStyle = style;
    return this;
  }

  /** The content's top-left corner, in pixels of the content frame. */
  public DialogLayer at(float x, float y) {
    this.x = x;
    this.y = y;
    return this;
  }

  @Override
  protected void place(View content, ViewGroup host) {
    content.setX(x);
    content.setY(y);
    fadeIn(content);
  }

  protected void fadeIn(View content) {
    if (animStyle == AnimStyle.ALPHA) {
      content.setAlpha(0f);
      content.animate().alpha(1f).start();
    }
  }
}
