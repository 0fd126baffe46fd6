package com.elritix.data

import app.mapper.mapAuthor
import app.model.AuthorFollowStatus
import com.elritix.data.network.model.AuthorFollowStatusModel

/**
 * Maps the author and passes followStatus through unchanged.
 */
internal object ProfileDataRepositoryGetAuthorFollowStatusClosure : (AuthorFollowStatusModel) -> AuthorFollowStatus {
    override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(mapAuthor(it.author), it.followStatus)
    }
}
