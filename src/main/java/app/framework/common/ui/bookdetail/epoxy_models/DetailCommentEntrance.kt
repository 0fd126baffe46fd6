package app.framework.common.ui.bookdetail.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.HintBinding

abstract class DetailCommentEntrance : ViewBindingEpoxyModelWithHolder<HintBinding>() {

    override fun HintBinding.bind() {

        // Setting a listener makes the root clickable, so taps stop here.
        root.setOnClickListener { }
    }
}
