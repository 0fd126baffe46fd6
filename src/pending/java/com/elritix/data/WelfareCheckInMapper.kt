package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import mapper.mapDialogRecommend

/**
 * Delegates entirely to mapDialogRecommend and adds no logic of its own.
 * This stateless singleton serves every mapping of a dialog recommend model.
 */
internal object WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(model: DialogRecommendModel) = model.mapDialogRecommend()
}
