package app.remote

import app.model.RankBook2
import app.reactive.ApiSingle

interface RankService {
    /**
     * Returns a typed ApiSingle of RankBook2 (the share info) rather than an untyped j_2.
     */
    fun getShareInfo(type: Int, page: Int): ApiSingle<RankBook2>
}
