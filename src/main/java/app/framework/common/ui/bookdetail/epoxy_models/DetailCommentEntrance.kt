package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.HintBinding
import app.framework.common.ui.bookdetail.ClickDispatcher

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintBinding>() {
    // Called by ClickDispatcher kind 1 when the entrance is tapped; the controller sets it.
    var listener: (() -> Unit)? = null

    override fun HintBinding.bind() {

        root.setOnClickListener(ClickDispatcher(this@DetailCommentEntrance, 1))
    }
}
