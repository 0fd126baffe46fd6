/*
 * A view model holding no state, whose onCleared just defers to the superclass.
 */
package app.framework.common.ui.ranking.more

import androidx.lifecycle.ViewModel

class RankingMoreViewModel : ViewModel() {

    override fun onCleared() {
        super.onCleared()
    }

}
