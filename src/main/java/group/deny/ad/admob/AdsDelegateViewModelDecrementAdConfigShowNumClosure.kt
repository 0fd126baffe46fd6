/*
 * The coroutine body launched by decrementAdConfigShowNum: it records one shown ad for the page on
 * the IO dispatcher, away from the scope's thread.
 */
package group.deny.ad.admob

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class AdsDelegateViewModelDecrementAdConfigShowNumClosure(
    private val model: AdsDelegateViewModel,
    private val page: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            model.repository.recordAdShown(page)
        }
    }
}
