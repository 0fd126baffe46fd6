/*
 * Ignores its DialogRecommendModel argument and, through the repository's store, refreshes the
 * balance and then the database.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel

import kotlin.jvm.internal.Lambda

private class WelfareCheckInRefresh(private val repository: UserDataRepository) : Lambda<Unit>(1),
    (DialogRecommendModel) -> Unit {
    override fun invoke(it: DialogRecommendModel) {
        repository.store.refreshBalance()
        repository.store.database.refresh()
    }
}
