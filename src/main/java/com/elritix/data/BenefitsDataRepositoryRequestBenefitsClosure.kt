/*
 * Ignores the returned message and only asks the repository store to refresh the balance.
 */
package com.elritix.data

import com.elritix.common.network.model.MessageModel

class BenefitsDataRepositoryRequestBenefitsClosure(
    private val repository: BenefitsDataRepository,
) : Function1<MessageModel, Unit> {
    override fun invoke(it: MessageModel) {
        repository.store.refreshBalance()
    }
}
