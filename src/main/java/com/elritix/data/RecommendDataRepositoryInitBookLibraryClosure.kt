/*
 * A predicate that is true when the RecommendModel's data list has at least one entry.
 */
package com.elritix.data

import com.elritix.data.network.model.RecommendModel

internal object RecommendDataRepositoryInitBookLibraryClosure : Function1<RecommendModel, Boolean> {
    override fun invoke(model: RecommendModel) = model.data.isNotEmpty()
}
