package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend
import mapper.mapDialogRecommend

/**
 * Delegates entirely to mapDialogRecommend and adds no logic of its own.
 */
internal object WelfareCheckInMapper : (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(model: DialogRecommendModel) = model.mapDialogRecommend()
}
