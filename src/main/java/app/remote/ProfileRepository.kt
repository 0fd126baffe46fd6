package app.remote

import app.model.ShareInfo
import io.reactivex.Single

interface ProfileRepository {
    /**
     * Returns the share info as a typed Single.
     */
    fun getShareInfo(type: Int, page: Int): Single<ShareInfo>
}
