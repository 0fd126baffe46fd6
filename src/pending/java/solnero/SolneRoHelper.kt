/*
 * Calls release on every SolneRoListener in a view tree. For each view in allViews it reads the
 * ListenerHolder stored under the pooling-container tag, creating and storing an empty holder if
 * none exists. The listeners are released from last to first.
 */
package solnero

import android.view.View
import androidx.core.view.allViews
import androidx.customview.poolingcontainer.R

object SolneRoHelper {

    internal val listenerHolderTag = R.id.pooling_container_listener_holder_tag
    internal val isSolneRoTag = R.id.is_pooling_container_tag
    fun View.releaseViewTree() {

        for (child in allViews) {
            var listenerHolder = child.getTag(listenerHolderTag) as ListenerHolder?
            if (listenerHolder == null) {
                listenerHolder = ListenerHolder()
                child.setTag(listenerHolderTag, listenerHolder)
            }

            val listenersList = listenerHolder.listeners
            (listenersList.lastIndex downTo 0).forEach { index ->
                listenersList[index].release()
            }
        }
    }
}
