/*
 * Sends full-visibility changes of an item to the controller, keyed by its recommendation id as
 * text.
 */
package app.framework.common.ui.home

class ItemFullVisibleChangeListener(
    private val controller: HomeController
) : (Boolean, ItemSensorData) -> Unit {
    override fun invoke(isVisible: Boolean, sensorData: ItemSensorData) {
        // A null recommendIndex is sent as 0.
        controller.onItemFullVisibleChangeListener(sensorData.recommendId.toString(), isVisible, sensorData.recommendIndex ?: 0)
    }
}
