/*
 * Turns preference lists into network or cache models and hands them to the preference service or
 * to the local cache, mapping each server reply to a Message.
 */
package com.elritix.data.preference

import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.toMessage
import api.PreferenceService
import app.model.Message
import com.elritix.data.preference.cache.CacheClientDelegate
import com.elritix.data.preference.network.model.PrefersItemModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import domain.PreferenceRepository
import preference.PrefersList
import io.reactivex.Single

class PreferenceDataRepository(val store: PreferenceStore) : PreferenceRepository {

    /**
     * The cast holds only when the store was built with a type other than 1; each PrefersList
     * keeps just its tag value and tag type.
     */
    override fun savePrefersList(list: List<PrefersList>) {
        (store.objs as CacheClientDelegate).savePrefersList(list.map { PrefersItemModel(it.tagValue, it.tagType) })
    }

    /**
     * Sends the gender and the mapped tags in one PrefersModel; the reply is mapped to a Message
     * inside ExceptionTransform.transform.
     */
    fun saveUserPrefers(gender: Int, list: ArrayList<PrefersList>): Single<Message> {
        return ExceptionTransform.transform(
            (store.remoteSource.service as PreferenceService)
                .saveUserPrefers(PrefersModel(1, gender,
                    list.map { PrefersItemModel(it.tagValue, it.tagType) }))
                .map { it.toMessage() })
    }

    fun saveUserReadingPrefers(classIds: IntArray): Single<Message> {
        return ExceptionTransform.transform(
            (store.remoteSource.service as PreferenceService).saveUserReadingPreference(ReadPrefersModel(classIds = classIds))
                .map { it.toMessage() })
    }
}
