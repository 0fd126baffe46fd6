/*
 * Applies hyphenation to a loaded chapter's content, using the fragment's text layout and a stored
 * boolean preference.
 */
package app.framework.common.ui.reader_group

import chapter.ChapterLoadResult
import preference.PreferenceStore

/**
 * Reapplies the user's hyphenation preference to a loaded chapter.
 */
internal class WelvaNoFragmentEnsureSubscribeChapterReadyClosure(
    private val fragment: WelvaNoFragment,
) : (ChapterLoadResult) -> Unit {

    override fun invoke(result: ChapterLoadResult) {
        // Results without content are skipped, and a missing "reader_hyphen" preference counts as
        // false.
        result.content?.applyHyphenation(
            fragment.textLayout,
            PreferenceStore.mPreferences.getBoolean("reader_hyphen", false),
        )
    }
}
