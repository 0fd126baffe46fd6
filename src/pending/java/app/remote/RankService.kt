package app.remote

import app.model.RankBook2
import app.reactive.ApiSingle

interface RankService {
    /**
     * Returns a typed ApiSingle of RankBook2 rather than an untyped j_2.
     */
    fun getRankBooks(type: Int, page: Int): ApiSingle<RankBook2>
}
