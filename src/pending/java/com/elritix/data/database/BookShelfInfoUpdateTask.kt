/*
 * Wraps LocalProviderUpdateBookShelfInfo.update in a Runnable and passes every constructor value
 * through. The two FloatRef holders are shared references, so the caller sees any change update
 * makes to them.
 */
package com.elritix.data.database

import app.book.BookEntity
import app.book.BookShelfEntity
import kotlin.jvm.internal.Ref

class BookShelfInfoUpdateTask(
        private val userId: Int,
        private val provider: LocalProvider,
        private val sectionId: Int,
        private val shelfItems: ArrayList<BookShelfEntity>,
        private val bookList: List<BookEntity>,
        private val progressA: Ref.FloatRef,
        private val progressB: Ref.FloatRef
) : Runnable {
    override fun run() {
        LocalProviderUpdateBookShelfInfo.update(userId, provider, sectionId, shelfItems, bookList, progressA, progressB)
    }

}
