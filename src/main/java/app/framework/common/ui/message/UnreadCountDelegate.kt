package app.framework.common.ui.message

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * The unread count of a message type: each change is sent on the view model's countSubject, which
 * shows or hides "read all".
 */
class UnreadCountDelegate(initial: Int, private val model: NotificationViewModel) : ObservableProperty<Int>(initial) {
    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        model.countSubject.onNext(newValue)
    }
}
