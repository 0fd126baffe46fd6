/*
 * Room DAO for rows of the comment_like table, each read and deleted by its id column.
 */
package app.store

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import db.CommentLikeEvent

@Dao
interface BookCache {

  /**
   * A conflicting insert replaces the stored row instead of failing.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  fun insert(book: CommentLikeEvent)

  /**
   * The operator form allows cache[id]; it returns null when no row has that id.
   */
  @Query("SELECT * FROM comment_like WHERE id = :bookId")
  operator fun get(bookId: Int): CommentLikeEvent?

  @Query("DELETE FROM comment_like WHERE id = :id")
  fun delete(id: Int)
}
