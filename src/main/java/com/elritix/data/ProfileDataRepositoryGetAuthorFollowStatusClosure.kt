/*
 * Converts an AuthorFollowStatusModel to the app model, mapping the nested author with the aliased
 * app mapper and copying followStatus unchanged.
 */
package com.elritix.data

import app.mapper.map as mapAuthor
import app.model.AuthorFollowStatus
import com.elritix.data.network.model.AuthorFollowStatusModel

internal object ProfileDataRepositoryGetAuthorFollowStatusClosure : (AuthorFollowStatusModel) -> AuthorFollowStatus {
    override fun invoke(it: AuthorFollowStatusModel): AuthorFollowStatus {
        return AuthorFollowStatus(it.author.mapAuthor(), it.followStatus)
    }
}
