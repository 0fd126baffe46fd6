/*
 * Item click callback; every argument after position defaults to null.
 */
package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.ItemSensorData

interface EpoxyOnItemClickListener {
    fun onClick(position: Int, item: Any? = null, label: String? = null, sensorData: ItemSensorData? = null)
}
