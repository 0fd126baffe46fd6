package app.store

import db.CommentLikeEvent

interface BookCache {

  /**
   * Stores an entry retrievable by book ID.
   */
  fun put(book: CommentLikeEvent)

  /**
   * Returns null when no entry exists for the ID.
   */
  operator fun get(bookId: Int): CommentLikeEvent?
}
