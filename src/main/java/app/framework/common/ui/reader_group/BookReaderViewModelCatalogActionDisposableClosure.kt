/*
 * Fetches the book's chapter list through the repository and passes it through
 * CatalogActionMapper. Any failure becomes an Error resource carrying the parsed code and
 * description with null data, so the Single never fails downstream.
 */
package app.framework.common.ui.reader_group

import app.model.Chapter
import errors.ErrorParser
import io.reactivex.Single
import resource.Resource
import resource.ResourceStatus

class BookReaderViewModelCatalogActionDisposableClosure(private val model: BookReaderViewModel) :
    (Boolean) -> Single<Resource<List<Chapter>>> {

    override fun invoke(it: Boolean): Single<Resource<List<Chapter>>> =
        model.bookRepository.getBookAdStatus(model.bookId, it)
            .map(CatalogActionMapper(model))
            .onErrorReturn { error ->
                ErrorParser.parse(error).let { apiError ->
                    Resource(ResourceStatus.Error(apiError.code, apiError.desc), null)
                }
            }
}
