/*
 * Converts a ReadingPrefersModel into ReadingPrefers, turning each entry into a Prefer with its
 * class id, name and checked flag, in the same order.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.ReadingPrefersModel
import preference.Prefer
import preference.ReadingPrefers

internal object ReadingPrefersMapper : (ReadingPrefersModel) -> ReadingPrefers {

    override fun invoke(it: ReadingPrefersModel): ReadingPrefers {
        return ReadingPrefers(list = ArrayList(it.list.map { item ->
            Prefer(item.classId, item.className, item.isChecked)
        }))
    }
}
