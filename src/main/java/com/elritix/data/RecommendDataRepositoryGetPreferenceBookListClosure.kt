/*
 * Builds a PreferenceBookList from its network model. Both imports alias the same map name, so the
 * receiver type picks the overload for the book list and the acts. Free books are built field by
 * field. The two page values and the current class pass through unchanged.
 */
package com.elritix.data

import com.elritix.data.network.model.PreferenceBookListModel
import app.mapper.map as mapActAll
import app.mapper.map as mapBook
import app.model.BookCover2
import app.model.FreeBook
import app.model.PreferenceBookList

internal object RecommendDataRepositoryGetPreferenceBookListClosure :
    Function1<PreferenceBookListModel, PreferenceBookList> {
    override fun invoke(listModel: PreferenceBookListModel): PreferenceBookList {
        return PreferenceBookList(
            listModel.list.map { it.mapBook() },
            listModel.freeList.map {
                // A null bookCover stays null; otherwise BookCover2 keeps only the vert field.
                FreeBook(
                    it.bookCover?.let { bookCoverModel ->
                        BookCover2(vert = bookCoverModel.vert)
                    },
                    it.bookId,
                    it.bookName,
                    it.bookScore,
                    it.bookUpdate,
                    it.className,
                    it.limitEndTime,
                    it.sectionId,
                    it.subclassId,
                    it.updateTime
                )
            },
            listModel.acts.map { it.mapActAll() },
            listModel.likeBookPage,
            listModel.otherBookPage,
            listModel.currentClass
        )
    }
}
