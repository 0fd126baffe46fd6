/*
 * A factory that returns a new, empty SparseArray of ranking-select lists on each call.
 */
package app.framework.common.ui.ranking

import android.util.SparseArray
import com.elritix.domain.model.RankingSelect

internal object RankingFragmentMPopListsClosure2 : () -> SparseArray<List<RankingSelect>> {
    override fun invoke(): SparseArray<List<RankingSelect>> {
        return SparseArray()
    }
}
