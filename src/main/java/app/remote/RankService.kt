package app.remote

import app.model.ShareInfo
import io.reactivex.Single

interface RankService {
    /**
     * Returns the share info as a typed Single.
     */
    fun getShareInfo(type: Int, page: Int): Single<ShareInfo>
}
