/*
 * On a check-in response, refreshes the balance and then flags the user in the database. The model
 * itself is never read.
 */
package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel

internal class WelfareCheckInCallback(private val repository: UserDataRepository) :
    (DialogRecommendModel) -> Unit {
    override fun invoke(model: DialogRecommendModel) {
        repository.store.apply {
            refreshBalance()
            database.markUserFlagged()
        }
    }
}
