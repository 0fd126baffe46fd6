/*
 * Builds the app's Preference by mapping each label group to a BookLabel and each tag inside it to
 * a TagItem, two levels deep, keeping order at both levels.
 */
package com.elritix.data

import app.model.BookLabel
import app.model.Preference
import app.model.TagItem
import com.elritix.data.network.model.PreferenceModel

object UserDataRepositoryGetReferenceListClosure : Function1<PreferenceModel, Preference> {
    override fun invoke(preferenceModel: PreferenceModel): Preference {
        return Preference(
            list = preferenceModel.list.mapTo(mutableListOf()) {
                BookLabel(
                    title = it.title,
                    item = it.item.map {
                        TagItem(
                            isSelect = it.isSelect,
                            sectionId = it.sectionId,
                            tagTitle = it.tagTitle,
                            tagType = it.tagType,
                            tagValue = it.tagValue
                        )
                    }
                )
            }
        )
    }
}
