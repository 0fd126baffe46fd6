/*
 * Passes an item's visibility changes and its tracking data straight to the controller.
 */
package app.framework.common.ui.home

class ItemVisibleChangeListener(
    private val controller: HomeController
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(isVisible: Boolean, sensorData: ItemSensorData) {
        controller.onItemVisibleChangeListener(isVisible, sensorData)
    }
}
