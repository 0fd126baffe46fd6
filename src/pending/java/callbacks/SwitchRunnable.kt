/*
 * Runs one of six deferred actions chosen by kind, casting target to the type that action needs.
 * Kinds 0 to 4 each have their own branch, and every other value, negatives included, takes the
 * side-sheet branch. A target of the wrong type throws ClassCastException when run executes, not
 * when the runnable is built.
 */
package callbacks

import android.app.Activity
import android.view.animation.OvershootInterpolator
import androidx.activity.h_2
import androidx.activity.i_2
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import app.framework.common.ui.home.epoxy_models.CarouselPagerSnap
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.widgets.swipedismiss.NotifierView
import app.ui.binding.ShelfEditBinding
import com.google.android.material.sidesheet.SideSheetBehavior

class SwitchRunnable(
  val target: Any,
  val kind: Int
) :
  Runnable {
  override fun run() {
    when (kind) {
      1 -> {
        val tracker = target as androidx.room.a0_2
        val hasActiveObservers = tracker.c > 0
        // tracker.t is handed to the executor only when compareAndSet moves the flag from false to
        // true and the counter is above zero; a flag that is already true skips the work.
        if (tracker.q.compareAndSet(false, true) && hasActiveObservers) {
          val inTransaction = tracker.n
          val database = tracker.l
          val executor = if (inTransaction) {
            tracker.l.c
          } else {
            database.i()
          }
          executor.execute(tracker.t)
        }
      }
      0 -> ActivityCompat.a(target as Activity)
      2 -> (target as CarouselPagerSnap).o0(0)
      3 -> {
        val libraryFragment = target as LibraryFragment
        // Skips the binding when the fragment is not visible; otherwise it installs a fresh
        // DefaultItemAnimator on the shelf list.
        if (libraryFragment.isVisible) {
          val shelfEditBinding = libraryFragment.getMBinding() as ShelfEditBinding
          shelfEditBinding.shelfList.itemAnimator =
            DefaultItemAnimator()
        }
      }
      4 -> {
        val notifierView = target as NotifierView
        // Animates to targetTranslationY with an overshoot interpolator, so the view passes the
        // target before settling back on it.
        notifierView.animate()
          .withStartAction(h_2(notifierView, 6))
          .withEndAction(i_2(notifierView, 3))
          .translationY(notifierView.targetTranslationY)
          .setInterpolator(OvershootInterpolator()).start()
      }
      else -> {
        val settlingTracker = target as SideSheetBehavior.b_2
        // Clears b first, then calls a with the stored value when the drag helper exists and g()
        // is true; otherwise s is called only when h equals 2.
        settlingTracker.b = false
        val sideSheetBehavior = settlingTracker.`this$0`
        val dragHelper = sideSheetBehavior.i
        if (dragHelper != null && dragHelper.g()) {
          settlingTracker.a(settlingTracker.a)
        } else {
          val state = sideSheetBehavior.h
          if (state == 2) {
            sideSheetBehavior.s(settlingTracker.a)
          }
        }
      }
    }
  }
}
