/*
 * Observable Boolean property that acts only on a change from false to true. On that change it
 * attaches the fragment's ad delegate and refreshes the chapter-end ad; any other change does
 * nothing.
 */
package app.framework.common.ui.reader_group

import app.util.delegate.ObservableProperty
import kotlin.reflect.KProperty

class BooleanChangeDelegate(
    value: Boolean,
    private val fragment: WelvaNoFragment
) : ObservableProperty<Boolean>(value) {
    override fun onChanged(oldValue: Boolean, newValue: Boolean, property: KProperty<*>) {
        if (!oldValue && newValue) {
            fragment.adDelegate.attach(fragment)
            fragment.updateChapterEndAd()
        }
    }

}
