package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View

/** The parent's touch delegate for a small check box; its area is set once laid out (see ExpandTouchAreaRunnable). */
class CheckBoxTouchDelegate(view: View, bounds: Rect = Rect()) : TouchDelegate(bounds, view)
