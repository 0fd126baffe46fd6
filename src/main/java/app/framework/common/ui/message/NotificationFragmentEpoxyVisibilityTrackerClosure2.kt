/*
 * Builds a new EpoxyVisibilityTracker with no arguments on every call, and keeps no state of its
 * own.
 */
package app.framework.common.ui.message

import com.airbnb.epoxy.EpoxyVisibilityTracker
import kotlin.jvm.internal.Lambda

object NotificationFragmentEpoxyVisibilityTrackerClosure2 : Lambda<EpoxyVisibilityTracker>(0),
    Function0<EpoxyVisibilityTracker> {

  override fun invoke(): EpoxyVisibilityTracker {
    return EpoxyVisibilityTracker()
  }
}
