package host

import android.os.Looper
import android.os.SystemClock
import android.view.InputDevice
import android.view.MotionEvent
import android.view.View
import android.view.ViewRootImpl
import android.view.WindowManagerGlobal
import androidx.test.platform.app.InstrumentationRegistry
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A finger on the screen, as a device's touch input goes: a touch puts the display (every window,
 * and the windows still to come) in touch mode, then goes down and up at one point of the window
 * it lands in. A view clicks (or a list's item) on the up, on the main looper.
 */
object Finger {
    /** Touches [root]'s window at ([x], [y]) of that window. */
    fun touch(root: View, x: Float, y: Float) {
        if (!root.isInTouchMode) {
            InstrumentationRegistry.getInstrumentation().setInTouchMode(true)
            val global = WindowManagerGlobal.getInstance()
            global.viewRootNames.mapNotNull { global.getRootView(it)?.viewRootImpl }.forEach { it.touchModeChanged(true) }
            shadowOf(Looper.getMainLooper()).idle()
        }
        val down = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0)
            event.source = InputDevice.SOURCE_TOUCHSCREEN
            root.dispatchTouchEvent(event)
            event.recycle()
        }
    }

    /**
     * Views and windows give focus as in the app's target (the manifest's 34): one that clears its focus in touch mode leaves
     * the window with none, and a window added in touch mode gives none at its first layout. Robolectric reads the resource
     * apk, not the manifest, and builds views and windows as for a target below 28, which hands the focus (back) to the first
     * focusable view (View's and ViewRootImpl's sAlwaysAssignFocus, set at the first view and the first window).
     */
    @JvmStatic
    fun run() {
        View(RuntimeEnvironment.getApplication())
        listOf(View::class.java, ViewRootImpl::class.java).forEach { it.getDeclaredField("sAlwaysAssignFocus").apply { isAccessible = true }.setBoolean(null, false) }
        ViewRootImpl::class.java.getDeclaredField("sCompatibilityDone").apply { isAccessible = true }.setBoolean(null, true)
    }
}
