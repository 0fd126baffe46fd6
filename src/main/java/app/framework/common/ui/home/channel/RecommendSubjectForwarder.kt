/*
 * Forwards each book-list Resource it receives onto the view model's recommendSubject, unchanged.
 */
package app.framework.common.ui.home.channel

import app.model.Book
import resource.Resource

class RecommendSubjectForwarder(private val model: ChannelRecommendViewModel) :
    Function1<Resource<List<Book>>, Unit> {
    override fun invoke(t: Resource<List<Book>>) {
        model.recommendSubject.onNext(t)
    }
}
