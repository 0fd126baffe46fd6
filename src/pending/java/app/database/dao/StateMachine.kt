package app.database.dao

import app.book.User
import io.reactivex.internal.operators.flowable.FlowableFlatMapMaybe

/**
 * Every process call clears the state before applying the user.
 */
abstract class StateMachine {
    /**
     * The order matters: reset must run before apply, or the old state leaks into the new one.
     */
    open fun process(user: User) {
        reset()
        apply(user)
    }

    abstract fun reset()

    abstract fun current(): User?

    abstract fun loadFirst(): FlowableFlatMapMaybe<*, *>

    abstract fun loadSecond(): FlowableFlatMapMaybe<*, *>

    abstract fun loadThird(): FlowableFlatMapMaybe<*, *>

    abstract fun apply(user: User)

    abstract fun commit(user: User)
}
