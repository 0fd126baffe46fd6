/*
 * Lets holders declare views as lazy delegates: bindView stores the item view, and each bind(id)
 * delegate looks its view up on first read and then keeps it.
 */
package app.framework.common.ui.home.model_helpers

import android.view.View

import androidx.annotation.IdRes

import com.airbnb.epoxy.EpoxyHolder

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

public abstract class KotlinEpoxyHolder : EpoxyHolder() {

    private lateinit var view: View

    public override fun bindView(itemView: View) {
        view = itemView
    }

    /**
     * Reading the property before bindView fails on the lateinit view; an id with no matching view
     * throws IllegalStateException.
     */
    fun <V : View> bind(@IdRes viewId: Int): ReadOnlyProperty<KotlinEpoxyHolder, V> =
        Lazy { holder, property ->
            holder.view.findViewById<V>(viewId)
                ?: throw IllegalStateException("View ID $viewId for '${property.name}' not found.")
        }

    class Lazy<out V : Any>(private val initializer: (KotlinEpoxyHolder, KProperty<*>) -> V) :
        ReadOnlyProperty<KotlinEpoxyHolder, V> {

        object EMPTY

        /**
         * EMPTY marks "not yet loaded", so the initializer runs only once per delegate.
         */
        private var value: Any? = EMPTY

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            if (value == EMPTY) {
                value = initializer(thisRef, property)
            }

            @Suppress("UNCHECKED_CAST")
            return value as V
        }
    }
}
