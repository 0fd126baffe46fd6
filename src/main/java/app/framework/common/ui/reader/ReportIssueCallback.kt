package app.framework.common.ui.reader

import app.model.Message
import io.reactivex.functions.Consumer

/**
 * A chapter issue report went through: the issue type and the extra value given with the report go
 * out on chapterIssueSubject.
 */
class ReportIssueCallback(
    private val viewModel: IssueViewModel,
    private val type: Int,
    private val extra: Int
) : Consumer<Message> {
    override fun accept(message: Message) {
        viewModel.chapterIssueSubject.onNext(Pair(type, extra))
    }
}
