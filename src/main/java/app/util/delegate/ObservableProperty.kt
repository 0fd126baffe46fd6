/*
 * Stores a value and, on every set, updates it first and then calls onChanged with the old and new
 * values, even when they are equal; reads just return it.
 */
package app.util.delegate

import kotlin.reflect.KProperty

abstract class ObservableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    var value = initialValue

    fun getValue(thisRef: Any?, property: KProperty<*>): V {
        return value
    }

    fun setValue(thisRef: Any?, newValue: V, property: KProperty<*>) {
        val oldValue = value
        value = newValue
        onChanged(oldValue, newValue, property)
    }

    abstract fun onChanged(oldValue: V, newValue: V, property: KProperty<*>)
}
