/*
 * Emits true on the model's animation timer subject for every tick, ignoring the tick value.
 */
package app.framework.common.ui.rewards

internal class MissionViewModelAddAnimTimerClosure(private val model: MissionViewModel) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        model.animTimerSubject.onNext(true)
    }
}
