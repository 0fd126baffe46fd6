package com.elritix.data

import androidx.fragment.app.m_2
import app.model.RankBook2
import app.remote.RankService
import com.google.android.play.core.assetpacks.x0_2

class ProfileDataRepository(val store: CoreStore) : RankService {
    override fun getShareInfo(
        categoryId: Int,
        rankType: Int
    ) = store.run {
        // Each call maps the response and then passes the result through m_2.f.
        m_2.f(network.api.getShareInfo(categoryId, rankType).map {
            // Fields are passed by position, so the RankBook2 argument order must match.
            RankBook2(it.link, it.title, it.content, it.img)
        })
    }

    /**
     * followType is sent unchanged; this class never checks its range.
     */
    fun followAuthor(id: Int, followType: Int) = store.run {
        m_2.f(network.api.followAuthor(id, followType).map { x0_2.E(it) })
    }

    /**
     * Calls network directly, not network.api like the other methods.
     */
    fun setUserLang(lang: String) = store.run {
        m_2.f(network.setUserLang(lang).map { x0_2.E(it) })
    }
}
