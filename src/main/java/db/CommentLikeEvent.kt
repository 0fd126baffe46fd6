package db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The like state the user last set on a comment, kept until the comment's page loads again.
 */
@Entity(tableName = "comment_like")
data class CommentLikeEvent(
    @PrimaryKey val id: Int,
    val like: Boolean,
)
