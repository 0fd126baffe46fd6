/*
 * Coordinator behavior that makes a header taller by the status bar height when the theme draws
 * under a translucent status bar. The constructor reads windowTranslucentStatus and stores the
 * height only when it is set. Measuring then adds that height, and layout pins a LinearLayout's
 * content to the bottom so the extra space sits behind the bar.
 */
package elritix.io.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import util.StatusBarUtils;

public class HeaderFitStatusBarBehavior<V extends ViewGroup> extends CoordinatorLayout.Behavior {
    public int statusBarHeight;

    public HeaderFitStatusBarBehavior() {
    }

    public HeaderFitStatusBarBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus});
        if (obtainStyledAttributes.getBoolean(0, false)) {
            this.statusBarHeight = StatusBarUtils.getStatusBarHeight();
        }
        obtainStyledAttributes.recycle();
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int heightUsed) {
        // Zero, as with the no-argument constructor or an opaque bar, leaves measuring to the
        // coordinator.
        if (this.statusBarHeight == 0) {
            return false;
        }
        view.measure(i, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i3), View.MeasureSpec.UNSPECIFIED));
        // The view is measured twice: first unbounded to get its natural height, then exactly that
        // plus the bar, e.g. 150 + 72 = 222 px.
        view.measure(i, View.MeasureSpec.makeMeasureSpec(view.getMeasuredHeight() + this.statusBarHeight, View.MeasureSpec.EXACTLY));
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        ViewGroup viewGroup = (ViewGroup) view;
        if (viewGroup instanceof LinearLayout) {
            ((LinearLayout) viewGroup).setGravity(Gravity.BOTTOM);
        }
        // False lets the coordinator place the view itself.
        return false;
    }
}
