/*
 * Wraps a lambda that takes a chapter id string paired with a `ChapterDetail` as a function object
 * and passes each call through to it.
 */
package app.framework.common.injection

import com.elritix.domain.model.ChapterDetail

internal class RepositoryProviderSetChapterUnlockingObserverClosure(
    private val action: (Pair<String, ChapterDetail>) -> Unit
) : (Pair<String, ChapterDetail>) -> Unit {

    override fun invoke(pair: Pair<String, ChapterDetail>) {
        action(pair)
    }
}
