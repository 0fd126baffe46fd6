package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, starting a new line when the next child does not fit,
 * and reports a tap on a child with the child's index.
 */
public class FlowLayout extends ViewGroup {

  /** Told of a tap on a child: the layout, the child and its index. */
  public interface OnItemClickListener {
    void onItemClick(FlowLayout layout, View view, int position);
  }

  /** The same callback under the name some callers implement. */
  public interface OnChildClickListener extends OnItemClickListener {
    void onChildClick(FlowLayout layout, View view, int position);

    @Override
    default void onItemClick(FlowLayout layout, View view, int position) {
      onChildClick(layout, view, position);
    }
  }

  /** The same callback under the name some callers implement. */
  public interface OnFlowItemClickListener extends OnItemClickListener {
    void onFlowItemClick(FlowLayout layout, View view, int position);

    @Override
    default void onItemClick(FlowLayout layout, View view, int position) {
      onFlowItemClick(layout, view, position);
    }
  }

  /** The same callback under the name some callers implement. */
  public interface OnTagClickListener extends OnItemClickListener {
    void onTagClick(FlowLayout layout, View view, int position);

    @Override
    default void onItemClick(FlowLayout layout, View view, int position) {
      onTagClick(layout, view, position);
    }
  }

  private final int spacing;
  private OnItemClickListener itemClickListener;

  public FlowLayout(Context context) {
    this(context, null);
  }

  public FlowLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    spacing = Math.round(8 * context.getResources().getDisplayMetrics().density);
  }

  public void setItemClickListener(OnItemClickListener listener) {
    itemClickListener = listener;
    for (int i = 0; i < getChildCount(); i++) {
      bindClick(getChildAt(i));
    }
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    if (itemClickListener != null) {
      bindClick(child);
    }
  }

  private void bindClick(View child) {
    child.setOnClickListener(v -> {
      if (itemClickListener != null) {
        itemClickListener.onItemClick(this, v, indexOfChild(v));
      }
    });
  }

  /** How many lines may be shown; children past the last line are not shown. */
  protected int getMaxLines() {
    return Integer.MAX_VALUE;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int widthMode = MeasureSpec.getMode(widthMeasureSpec);
    int maxWidth = widthMode == MeasureSpec.UNSPECIFIED
        ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
    int inner = maxWidth - getPaddingLeft() - getPaddingRight();
    int lines = 0;
    int x = 0;
    int lineHeight = 0;
    int height = 0;
    int widest = 0;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      measureChild(child, widthMeasureSpec, heightMeasureSpec);
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      if (lines == 0 || x > 0 && x + w > inner) {
        if (lines == getMaxLines()) {
          break;
        }
        height += lines == 0 ? 0 : lineHeight + spacing;
        lines++;
        x = 0;
        lineHeight = 0;
      }
      x += w + spacing;
      lineHeight = Math.max(lineHeight, h);
      widest = Math.max(widest, x - spacing);
    }
    height += lineHeight + getPaddingTop() + getPaddingBottom();
    int width = widthMode == MeasureSpec.EXACTLY
        ? maxWidth : Math.min(maxWidth, widest + getPaddingLeft() + getPaddingRight());
    setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int inner = r - l - getPaddingRight();
    int lines = 0;
    int x = getPaddingLeft();
    int y = getPaddingTop();
    int lineHeight = 0;
    boolean full = false;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child.getVisibility() == GONE) {
        continue;
      }
      int w = child.getMeasuredWidth();
      int h = child.getMeasuredHeight();
      if (full || lines == 0 || x > getPaddingLeft() && x + w > inner) {
        if (full || lines == getMaxLines()) {
          // Past the last line: laid out empty, so it does not show.
          full = true;
          child.layout(0, 0, 0, 0);
          continue;
        }
        if (lines > 0) {
          y += lineHeight + spacing;
        }
        lines++;
        x = getPaddingLeft();
        lineHeight = 0;
      }
      child.layout(x, y, x + w, y + h);
      x += w + spacing;
      lineHeight = Math.max(lineHeight, h);
    }
  }
}
