package app.framework.common.ui.rewards

/**
 * Subscriber kept only so the timer stream has a consumer.
 */
internal object RewardsFragmentEnsureSubscribeAnimTimerClosure : (Boolean?) -> Unit {
    override fun invoke(it: Boolean?) {
        // The emitted value is ignored.
    }
}
