/*
 * Converts a loaded PreferenceModel into a PreferenceList, turning each group into a BookLabel
 * with its title and each of the group's entries into an Item, keeping their order in new
 * ArrayLists.
 */
package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import preference.BookLabel
import preference.PreferenceList
import preference.Item

internal object PreferenceListMapper : (PreferenceModel) -> PreferenceList {

    override fun invoke(it: PreferenceModel): PreferenceList {
        return PreferenceList(list = ArrayList(it.list.map { item ->
            BookLabel(ArrayList(item.item.map { i ->
                Item(i.isSelect,
                    i.sectionId,
                    i.tagTitle,
                    i.tagType,
                    i.tagValue)
            }),
                item.title)
        }))
    }
}
