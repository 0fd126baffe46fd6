/*
 * process runs the abstract reset and then apply for one user, in that order; subclasses also
 * supply current-user reads, RxJava Flowable observers and commit.
 */
package app.database.dao

import app.book.UserEntity
import io.reactivex.Flowable

abstract class StateMachine {
    open fun process(user: UserEntity) {
        reset()
        apply(user)
    }

    abstract fun reset()

    abstract fun current(): UserEntity?

    abstract fun observeUsers(): Flowable<List<UserEntity>>

    abstract fun observeLoggedInUserId(): Flowable<List<Int?>>

    abstract fun observeLoggedInUser(): Flowable<UserEntity>

    abstract fun apply(user: UserEntity)

    abstract fun commit(user: UserEntity)
}
