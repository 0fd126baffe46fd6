/*
 * Converts a FollowedAuthorsModel into FollowedAuthors by mapping each list entry through the
 * aliased author mapper, keeping order and size.
 */
package com.elritix.data

import app.mapper.map as mapAuthor
import app.model.FollowedAuthors
import com.elritix.data.network.model.FollowedAuthorsModel

internal object ProfileDataRepositoryGetFollowedAuthorsClosure : (FollowedAuthorsModel) -> FollowedAuthors {
    override fun invoke(it: FollowedAuthorsModel): FollowedAuthors {
        return FollowedAuthors(it.list.map { it.mapAuthor() })
    }
}
