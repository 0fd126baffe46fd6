package com.elritix.data

import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.domain.model.DialogRecommend

import mapper.mapDialogRecommend

import kotlin.jvm.internal.Lambda

/**
 * This stateless singleton serves every mapping of a dialog recommend model.
 */
private object WelfareCheckInMapper : Lambda<DialogRecommend>(1), (DialogRecommendModel) -> DialogRecommend {
    override fun invoke(it: DialogRecommendModel): DialogRecommend = it.mapDialogRecommend()
}
