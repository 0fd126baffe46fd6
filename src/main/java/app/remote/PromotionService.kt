package app.remote

import app.model.UserVipOwner
import app.reactive.ApiSingle

interface PromotionService {
    /**
     * Returns promotion data typed as UserVipOwner.
     */
    fun getPromotions(): ApiSingle<UserVipOwner>
}
