/*
 * Returns true for a non-empty set of ints and false for an empty one.
 */
package group.deny.app.data.job

internal object BookshelfPullJobRunJobThrowableClosure : Function1<Set<Int>, Boolean> {
    override fun invoke(it: Set<Int>): Boolean = it.isNotEmpty()
}
