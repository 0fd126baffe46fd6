package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel
import preference.BookLabel
import preference.PreferenceList
import preference.SectionItem

internal object PreferenceListMapper : (PreferenceModel) -> PreferenceList {

    /**
     * Keeps the order of groups and of items within each group. Each group title becomes the
     * BookLabel title.
     */
    override fun invoke(it: PreferenceModel): PreferenceList {
        return PreferenceList(book_label_list = it.bookLabels.map { item ->
            BookLabel(item.item.map { i ->
                SectionItem(i.isSelect,
                    i.sectionId,
                    i.tagTitle,
                    i.tagType,
                    i.tagValue)
            },
                item.title)
        })
    }
}
