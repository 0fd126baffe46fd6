/*
 * Produces chapter price info from a book subscription response by calling the imported map
 * extension, which does all the conversion.
 */
package com.elritix.data

import app.mapper.map
import app.model.ChapterPriceInfo
import com.elritix.data.network.model.BookSubscriptionModel

internal object BookDataRepositoryGetSubscriptionChapterIdsClosure2 : Function1<BookSubscriptionModel, ChapterPriceInfo> {
    override fun invoke(it: BookSubscriptionModel): ChapterPriceInfo {
        return it.map()
    }
}
