// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which the registry does not
// serve: the members the app calls, written from its callers.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * A line under the selected tab that slides to the next as the pager moves: as wide as the tab
 * (MODE_MATCH_EDGE), as its title text (MODE_WRAP_CONTENT) or lineWidth (MODE_EXACTLY). The start
 * and end interpolators shape how its two ends follow the scroll.
 */
public class LinePagerIndicator extends View {
  public static final int MODE_MATCH_EDGE = 0;
  public static final int MODE_WRAP_CONTENT = 1;
  public static final int MODE_EXACTLY = 2;

  private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF line = new RectF();
  private int mode = MODE_MATCH_EDGE;
  private float lineHeight;
  private float lineWidth;
  private float roundRadius;
  private float yOffset;
  private Interpolator startInterpolator = new LinearInterpolator();
  private Interpolator endInterpolator = new LinearInterpolator();
  private View[] tabs = new View[0];

  public LinePagerIndicator(Context context) {
    super(context);
    lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    lineWidth = 10 * context.getResources().getDisplayMetrics().density;
  }

  public int getMode() { return mode; }
  public void setMode(int mode) { this.mode = mode; }
  public float getLineHeight() { return lineHeight; }
  public void setLineHeight(float lineHeight) { this.lineHeight = lineHeight; }
  public float getLineWidth() { return lineWidth; }
  public void setLineWidth(float lineWidth) { this.lineWidth = lineWidth; }
  public float getRoundRadius() { return roundRadius; }
  public void setRoundRadius(float roundRadius) { this.roundRadius = roundRadius; }
  public float getYOffset() { return yOffset; }
  public void setYOffset(float yOffset) { this.yOffset = yOffset; }
  public Interpolator getStartInterpolator() { return startInterpolator; }
  public void setStartInterpolator(Interpolator interpolator) { startInterpolator = interpolator; }
  public Interpolator getEndInterpolator() { return endInterpolator; }
  public void setEndInterpolator(Interpolator interpolator) { endInterpolator = interpolator; }

  /** The line's colour (the first given). */
  public void setColors(Integer... colors) {
    if (colors.length > 0) {
      paint.setColor(colors[0]);
    }
  }

  /** The tab views, in order, whose bounds the line follows. */
  public void setTabs(View[] tabs) {
    this.tabs = tabs;
  }

  public void onPageScrolled(int position, float offset) {
    if (tabs.length == 0) {
      return;
    }
    View from = tabs[Math.min(Math.max(position, 0), tabs.length - 1)];
    View to = tabs[Math.min(Math.max(position + 1, 0), tabs.length - 1)];
    float fromLeft = left(from);
    float toLeft = left(to);
    float fromRight = right(from);
    float toRight = right(to);
    line.left = fromLeft + (toLeft - fromLeft) * startInterpolator.getInterpolation(offset);
    line.right = fromRight + (toRight - fromRight) * endInterpolator.getInterpolation(offset);
    line.bottom = getHeight() - yOffset;
    line.top = line.bottom - lineHeight;
    invalidate();
  }

  private float left(View tab) {
    return centre(tab) - width(tab) / 2;
  }

  private float right(View tab) {
    return centre(tab) + width(tab) / 2;
  }

  private static float centre(View tab) {
    return tab.getLeft() + tab.getWidth() / 2f;
  }

  private float width(View tab) {
    switch (mode) {
      case MODE_EXACTLY:
        return lineWidth;
      case MODE_WRAP_CONTENT:
        return tab.getWidth() - tab.getPaddingLeft() - tab.getPaddingRight();
      default:
        return tab.getWidth();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    canvas.drawRoundRect(line, roundRadius, roundRadius, paint);
  }
}
