package comment

import android.content.Context
import app.comment.model.Comment
import app.database.CommentDatabaseHolder
import com.elritix.common.network.NetworkConfig
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.commentcache.CacheClient
import com.elritix.data.network.NetworkClient

/**
 * The comment part's store, built once by RepositoryProvider beside CoreStore: its API client over
 * the app's NetworkConfig ([source]), its Room database (comment likes) and cache, and the last
 * comment page that CommentDataRepository loaded.
 */
class CommentStore(context: Context, networkConfig: NetworkConfig) {
    val cache = CacheClient(context)
    val database = CommentDatabaseHolder(context)
    val source = NetworkClient(networkConfig)

    /** The last page of comments loaded; replaced by each successful load. */
    var commentCache: PaginationModel<Comment>? = null
}
