/*
 * Relays a book item's visibility change and its sensor data to the analytics view model, which
 * starts or cancels the book show timer under the "details" label.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.home.ItemSensorData

internal class BookDetailFragmentEnsureViewClosure1x2(
    private val bookFragment: BookDetailFragment
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(visible: Boolean, sensorData: ItemSensorData) {
        bookFragment.saViewModel.startOrCancelBookShowTimer(visible, "details", sensorData)
    }
}
