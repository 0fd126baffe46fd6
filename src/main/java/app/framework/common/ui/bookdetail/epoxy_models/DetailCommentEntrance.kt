package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.HintBinding

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintBinding>() {
    // Read by ClickDispatcher kind 1; nothing sets it, and the entrance's own click does nothing.
    var listener: (() -> Unit)? = null

    override fun HintBinding.bind() {

        // Setting a listener makes the root clickable, so taps stop here.
        root.setOnClickListener { }
    }
}
