/*
 * Implements ProfileRepository on top of CoreStore, whose network member serves every request in
 * this class.
 */
package com.elritix.data

import com.elritix.common.transform.ExceptionTransform
import app.model.ShareInfo
import app.remote.ProfileRepository

class ProfileDataRepository(val store: CoreStore) : ProfileRepository {
    /**
     * Only this method is an override; the other two are reachable only through this concrete
     * class.
     */
    override fun getShareInfo(
        categoryId: Int,
        rankType: Int
    ) = store.run {
        // Each call maps the response and then passes the result through ExceptionTransform.
        ExceptionTransform.transform(network.api.getShareInfo(categoryId, rankType).map {
            ShareInfo(link = it.link, title = it.title, content = it.content, img = it.img)
        })
    }

    fun followAuthor(id: Int, followType: Int) = store.run {
        ExceptionTransform.transform(network.api.followAuthor(id, followType).map { it.toMessage() })
    }

    fun setUserLang(lang: String) = store.run {
        // Unlike the other two calls, this one goes through network.setUserLang rather than
        // network.api.
        ExceptionTransform.transform(network.setUserLang(lang).map { it.toMessage() })
    }
}
