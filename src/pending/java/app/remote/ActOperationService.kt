package app.remote

import app.model.PopupAct
import com.elritix.domain.model.ActOperation
import io.reactivex.internal.operators.flowable.q_2

interface ActOperationService {
    /**
     * Returns a q_2 stream rather than a j_2 single result.
     */
    fun getReadingHistory(userId: Int): q_2<*, *>
    fun clearCache()
    fun saveActOperation(actOperation: ActOperation)
    fun saveActInfo(popupAct: PopupAct)
}
