/*
 * Callback contract through which attribution results and resets are delivered.
 */
package group.deny.attribution

import app.ndl.data.NdlData

interface AttributionListener {
    fun onAttribution(data: NdlData)
    fun onReset()
}
