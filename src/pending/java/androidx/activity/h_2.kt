package androidx.activity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.payment.epoxy_models.PaymentHorizontalScroller
import app.framework.common.ui.reader.ReaderFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import com.airbnb.lottie.h0_2
import com.cozyread.app.R

// Runs one of several small tasks, chosen by [c], on the object [d].
class h_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {

    override fun run() {

        when (c) {
            0 -> {
                val executor = d as ComponentActivity.f_2
                // The pending runnable runs once and is then cleared; when it is null nothing
                // happens.
                val pending: Runnable? = executor.d
                if (pending != null) {
                    pending.run()
                    executor.d = null
                }
            }

            1 -> {
                val callback = d as DrawerLayout.g_2
                val edgeSize = callback.b.o
                // Gravity 3 is left and 5 is right, matching android.view.Gravity.
                val fromLeft = callback.a == 3
                val layout = callback.`this$0`
                val drawer: View?
                val left: Int
                if (fromLeft) {
                    drawer = layout.f(3)
                    // The drawer peeks edgeSize pixels into view. For example, width 300 and
                    // edgeSize 20 give left -280; on the right, layout width 1080 gives 1060.
                    left = (if (drawer != null) -drawer.width else 0) + edgeSize
                } else {
                    drawer = layout.f(5)
                    left = layout.width - edgeSize
                }
                // The drawer moves only if it is not already past this position and
                // layout.i(drawer) returns 0.
                if (drawer != null && (fromLeft && drawer.left < left || !fromLeft && drawer.left > left)
                    && layout.i(drawer) == 0
                ) {
                    val lp = drawer.layoutParams as DrawerLayout.e_2
                    callback.b.r(drawer, left, drawer.top)
                    lp.c = true
                    layout.invalidate()
                    // The drawer on the opposite side is passed to layout.c.
                    val otherGravity = if (callback.a == 3) 5 else 3
                    val otherDrawer: View? = layout.f(otherGravity)
                    if (otherDrawer != null) {
                        layout.c(otherDrawer)
                    }
                    // layout.E ensures children get a single ACTION_CANCEL until E is reset. The
                    // event is recycled after dispatch.
                    if (!layout.E) {
                        val now: Long = SystemClock.uptimeMillis()
                        val cancel: MotionEvent = MotionEvent.obtain(
                            now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0
                        )
                        val count: Int = layout.childCount
                        for (i in 0 until count) {
                            layout.getChildAt(i).dispatchTouchEvent(cancel)
                        }
                        cancel.recycle()
                        layout.E = true
                    }
                }
            }

            2 -> {
                d as androidx.room.u_2
                throw NullPointerException()
            }

            3 -> LibraryFragment.showDragGuide(d as LibraryFragment)

            4 -> PaymentHorizontalScroller.scrollToStart(d as PaymentHorizontalScroller)

            5 -> {
                val fragment = d as ReaderFragment
                fragment.mBinding.menuLayout.visibility = View.VISIBLE
                fragment.mBinding.menuPanel.visibility = View.VISIBLE
                val item = fragment.mBinding.toolbar.menu.findItem(R.id.reader_menu_more_bookmark)
                // The bookmark item shows only for a loaded, unlocked chapter; its icon switches
                // to remove when the chapter already has bookmarks.
                if (fragment.mBinding.readerView.currentChapter != null
                    && !fragment.mBinding.readerView.currentChapter!!.locked
                ) {
                    item.isVisible = true
                    item.setIcon(
                        if (!fragment.mBinding.readerView.currentChapter!!.bookmarks.isEmpty())
                            R.drawable.ic_reader_menu_remove_bookmark else R.drawable.ic_reader_menu_add_bookmark
                    )
                } else {
                    item.isVisible = false
                }
            }

            6 -> {
                val view = d as NotifierView
                // Shifting up by the full measured height places the view just above its own top
                // edge.
                view.translationY = -view.measuredHeight.toFloat()
                view.performHapticFeedback(1, 2)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val task = d as h0_2<Any?>
                val result = task.d
                if (result != null) {
                    val value = result.a
                    if (value != null) {
                        // A non-null value goes to task.b; otherwise the error goes to every
                        // failure listener.
                        task.b(value)
                    } else {
                        val exception = result.b
                        synchronized(task) {
                            // Listeners are copied under the lock on task, so changes made during
                            // the callbacks do not affect this loop.
                            val listeners = ArrayList(task.b)
                            if (listeners.isEmpty()) {
                                // With no listeners, the error is only logged.
                                t2.c_2.c("Lottie encountered an error but no failure listener was added:", exception)
                            } else {
                                for (listener in listeners) {
                                    listener.onResult(exception)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
