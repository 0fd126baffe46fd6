/*
 * Coordinator behavior that keeps a view directly under the views it depends on. When a dependency
 * changes, the view's Y is set to that dependency's bottom plus the view's top margin. When
 * measured, a MATCH_PARENT or WRAP_CONTENT height shrinks by the dependencies' total measured
 * height, so the view fits the space left below them.
 */
package elritix.io.component.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.List;

public class BelowAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    public float anchorBottom;

    public BelowAnchorBehavior() {
    }

    public BelowAnchorBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        // Stored in a field as the last anchor bottom seen; the margin cast holds because
        // CoordinatorLayout children carry margin layout params.
        this.anchorBottom = (float) view2.getBottom();
        view.setY(this.anchorBottom + ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin);
        return true;
    }

    @Override
    public final boolean onLayoutChild(CoordinatorLayout coordinatorLayout, View view, int i) {
        coordinatorLayout.onLayoutChild(view, i);
        return true;
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int i, int i2, int i3, int heightUsed) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        int i4 = layoutParams.height;
        if (i4 == ViewGroup.LayoutParams.MATCH_PARENT || i4 == ViewGroup.LayoutParams.WRAP_CONTENT) {
            List dependencies = coordinatorLayout.getDependencies(view);
            int i5 = 0;
            for (int i6 = 0; i6 < dependencies.size(); i6++) {
                i5 += ((View) dependencies.get(i6)).getMeasuredHeight();
            }
            // Example: a 1920 px parent with dependencies of 200 and 100 px gives a 1620 px spec.
            // EXACTLY is used for MATCH_PARENT and AT_MOST for WRAP_CONTENT. With no measured
            // dependencies, false lets the coordinator measure normally.
            if (i5 > 0) {
                coordinatorLayout.onMeasureChild(view, i, i2, View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(i3) - i5, i4 == ViewGroup.LayoutParams.MATCH_PARENT ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST), 0);
                return true;
            }
        }
        return false;
    }
}
