/*
 * Coordinator behavior that keeps a floating view centred on the bottom edge of the view it
 * depends on, shifting it vertically each time that view changes.
 */
package elritix.io.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class FloatAnchorBehavior extends CoordinatorLayout.Behavior<View> {
    public FloatAnchorBehavior() {
    }

    public FloatAnchorBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View view, View view2) {
        float x = view2.getX();
        float y = view2.getY();
        float translationX = view2.getTranslationX();
        float translationY = view2.getTranslationY();
        // Target top is the anchor's Y plus its height and translationY, minus half this view's
        // height. For example, 300 + 200 + 0 − 30 gives 470, and only the difference from the
        // current top is applied.
        view.offsetTopAndBottom((int) (y + view2.getMeasuredHeight() - view.getMeasuredHeight() / 2 + translationY) - view.getTop());
        return true;
    }
}
