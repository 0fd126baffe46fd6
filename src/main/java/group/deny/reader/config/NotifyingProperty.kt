/*
 * Delegate that runs onChanged after a set only when the new value is not equal to the old one.
 */
package group.deny.reader.config

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class NotifyingProperty<T>(
    private val onChanged: () -> Unit,
    initialValue: T
) : ObservableProperty<T>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        if (oldValue != newValue) {
            onChanged()
        }
    }
}
