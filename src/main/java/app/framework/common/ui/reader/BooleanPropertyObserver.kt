/*
 * A Boolean property delegate tied to a ReaderFragment, whose change hook singles out the case
 * where the value turns from false to true.
 */
package app.framework.common.ui.reader

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BooleanPropertyObserver(initialValue: Boolean, val fragment: ReaderFragment) :
    ObservableProperty<Boolean>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Boolean, newValue: Boolean) {
        if (!oldValue && newValue) {
        }
    }
}
