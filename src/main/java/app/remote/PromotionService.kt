/*
 * Declares one call that fetches the user's VIP owner data as a typed Single.
 */
package app.remote

import app.model.UserVipOwner
import io.reactivex.Single

interface PromotionService {
    fun getPromotions(): Single<UserVipOwner>
}
