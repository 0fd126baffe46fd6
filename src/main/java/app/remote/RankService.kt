package app.remote

import app.model.RankBook2
import io.reactivex.Single

interface RankService {
    /**
     * Returns a typed Single of RankBook2 (the share info).
     */
    fun getShareInfo(type: Int, page: Int): Single<RankBook2>
}
