package com.elritix.data.preference

import com.elritix.data.preference.network.model.ReadingPrefersModel
import preference.ClassPreference
import preference.ReadingPrefers

internal object ReadingPrefersMapper : (ReadingPrefersModel) -> ReadingPrefers {

    /**
     * Copies each class entry's id, name and checked state, keeping the list order.
     */
    override fun invoke(it: ReadingPrefersModel): ReadingPrefers {
        return ReadingPrefers(list = it.list.map { item ->
            ClassPreference(item.classId, item.className, item.isChecked)
        })
    }
}
