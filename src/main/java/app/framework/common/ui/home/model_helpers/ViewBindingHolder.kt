package app.framework.common.ui.home.model_helpers

import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyHolder
import java.lang.reflect.ParameterizedType

/**
 * Holder of a [ViewBindingEpoxyModelWithHolder]: binds the item view with the binding class that
 * the model class names as its type argument (through the binding's static `bind(View)`).
 */
class ViewBindingHolder(private val modelClass: Class<*>) : EpoxyHolder() {

    lateinit var viewBinding: ViewBinding

    override fun bindView(itemView: View) {
        viewBinding = bindingClass().getMethod("bind", View::class.java).invoke(null, itemView) as ViewBinding
    }

    private fun bindingClass(): Class<*> {
        var type: Class<*>? = modelClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == ViewBindingEpoxyModelWithHolder::class.java) {
                return superType.actualTypeArguments[0] as Class<*>
            }
            type = type.superclass
        }
        throw IllegalStateException("No ViewBinding type argument on $modelClass")
    }
}
