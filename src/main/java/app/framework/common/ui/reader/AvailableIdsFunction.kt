/*
 * Works out which chapter ids the user may still unlock. The result is empty when auto-buy is on
 * or the expiry time, in seconds, is still ahead. Otherwise it keeps the VIP chapters after the
 * current one that are not yet bought.
 */
package app.framework.common.ui.reader

import io.reactivex.functions.BiFunction
import app.model.Chapter
import app.model.ChapterPriceInfo

class AvailableIdsFunction(
    private val viewModel: SubscribeViewModel
) : BiFunction<ChapterPriceInfo, List<Chapter>, List<Int>> {
    override fun apply(subscription: ChapterPriceInfo, catalog: List<Chapter>): List<Int> {
        if (subscription.autoBuy || subscription.expiryTime > System.currentTimeMillis() / 1000) return emptyList()
        val result = mutableListOf<Int>()
        var skip = true
        for (chapter in catalog) {
            val id = chapter.id
            // Example: ids 1 to 5, all VIP, chapterId 3, chapter 5 bought. Mode 0 gives [4]; mode
            // 1 gives [3, 4]. An absent chapterId gives an empty list.
            when {
                id == viewModel.chapterId -> {
                    if (viewModel.mode == 1) {
                        result.add(id)
                    }
                    skip = false
                }
                chapter.vip == 0 || skip -> Unit
                subscription.chapterIds.contains(id) -> Unit
                else -> result.add(chapter.id)
            }
        }
        return result
    }
}
