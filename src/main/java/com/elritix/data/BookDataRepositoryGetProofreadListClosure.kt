/*
 * Turns a page of proofreading entries into a CommentPage of ProofreadInfo. Each entry's author,
 * content, status and vote data is copied by name.
 */
package com.elritix.data

import app.model.CommentPage
import app.model.ProofreadInfo
import com.google.android.play.core.assetpacks.toSourcePage
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ProofreadInfoModel

/**
 * toSourcePage supplies the page wrapper around the mapped list; the lambda maps only the page items.
 */
internal object BookDataRepositoryGetProofreadListClosure : Function1<PaginationModel<ProofreadInfoModel>, CommentPage<ProofreadInfo>> {
    override fun invoke(it: PaginationModel<ProofreadInfoModel>): CommentPage<ProofreadInfo> {
        // Entries keep their order and count. The vote count and the isVote flag are copied
        // separately, so each reflects exactly what the response held for that entry.
        return it.toSourcePage {
            it.data.map { item ->
                ProofreadInfo(
                    createTime = item.createTime,
                    id = item.id,
                    isVote = item.isVote,
                    proofreadContent = item.proofreadContent,
                    status = item.status,
                    userAvatar = item.userAvatar,
                    userId = item.userId,
                    userNick = item.userNick,
                    voteNum = item.voteNum,
                )
            }
        }
    }
}
