package app.remote

import app.model.PopupAct
import com.elritix.domain.model.ActOperation
import io.reactivex.Flowable

interface ActOperationService {
    /**
     * Returns a stream rather than a single result.
     */
    fun rxPopupActs(type: Int): Flowable<List<PopupAct>>
    fun clearSplashAct()
    fun saveSplashAct(act: ActOperation)
    fun savePopupAct(popupAct: PopupAct)
}
