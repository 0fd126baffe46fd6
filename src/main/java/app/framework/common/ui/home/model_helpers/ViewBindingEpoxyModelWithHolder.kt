/*
 * Base Epoxy model for ViewBinding layouts: the holder is built from this model's runtime class,
 * and bind casts its viewBinding to T unchecked, then runs the subclass's T.bind().
 */
package app.framework.common.ui.home.model_helpers

import android.view.ViewParent

import androidx.viewbinding.ViewBinding

import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class ViewBindingEpoxyModelWithHolder<T : ViewBinding> : EpoxyModelWithHolder<ViewBindingHolder>() {
    override fun createNewHolder(parent: ViewParent): ViewBindingHolder = ViewBindingHolder(this::class.java)

    @Suppress("UNCHECKED_CAST")
    override fun bind(holder: ViewBindingHolder) {
        (holder.viewBinding as T).bind()
    }

    abstract fun T.bind()
}
