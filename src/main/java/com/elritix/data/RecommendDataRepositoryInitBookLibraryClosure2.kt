/*
 * Collects the id field of every data entry of a RecommendModel, in order.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

internal object RecommendDataRepositoryInitBookLibraryClosure2 : Function1<RecommendModel, List<Int>> {
    override fun invoke(model: RecommendModel) = model.data.map { it.id }
}
