package app.framework.common.ui.profile

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action

// Tag 0 reports a finished logout on the view model; any other tag disposes the target.
private class TaggedRunnable(target: Any, tag: Int) : Action {
    private val target = target
    private val tag = tag
    override fun run() {
        when (tag) {
            0 -> {
                // The target must be a ProfileViewModel for tag 0 and a Disposable otherwise, or
                // the cast throws.
                val target = (target as ProfileViewModel)
                target.logoutSubject.onNext(
                    Any()
                )
            }
            else -> {
                val target = (target as Disposable)
                target.dispose()
            }
        }
    }

}
