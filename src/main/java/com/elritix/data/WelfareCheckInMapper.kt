package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import app.mapper.map

/**
 * Delegates entirely to ModelMapper's DialogRecommendModel.map and adds no logic of its own.
 * This stateless singleton serves every mapping of a dialog recommend model.
 */
internal object WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(model: DialogRecommendModel) = model.map()
}
