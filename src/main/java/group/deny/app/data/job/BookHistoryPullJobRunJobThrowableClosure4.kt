/*
 * A predicate that is true only for a non-empty set of ids.
 */
package group.deny.app.data.job

internal object BookHistoryPullJobRunJobThrowableClosure4 : Function1<Set<Int>, Boolean> {
    override fun invoke(it: Set<Int>): Boolean = it.isNotEmpty()
}
