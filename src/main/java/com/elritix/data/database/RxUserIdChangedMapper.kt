/*
 * Picks the first id from a list, or 0 when the list is empty.
 */
package com.elritix.data.database

internal object RxUserIdChangedMapper : (List<Int>) -> Int {
    override fun invoke(it: List<Int>): Int {
        return if (it.isNotEmpty()) it[0] else 0
    }
}
