/*
 * Holds one chapter's title, word count, price and discount fields, plus two mutable download
 * flags declared outside the constructor.
 */
package app.model

data class ChapterDownloadItem(
        val chapterNum: Int,
        val chapterTitle: String,
        val chapterCodeDesc: String,
        val count: Int,//字数
        val discount: Float,
        val discountRelief: String,//是折扣类型：0普通折扣，1专属折扣
        val ifDiscountPrice: Int,//是否有折扣价格 0 否 1 是
        val originPrice: Int,
        val realPrice: Int,
        val discountReliefZH: String,//折扣限免文本
        val chapterId: Int//章节ID
) {
    /**
     * Because it sits in the class body, equals, hashCode, toString and copy ignore it, as they do
     * downloadState.
     */
    var isDownloaded: Boolean = false//是否已下载
    var downloadState: Int = 0// 下载状态:0未下载 1已下载 2.正在缓存 3等待缓存

    companion object {
        /**
         * Copies every constructor field but swaps in the given chapterNum; the new instance
         * starts with isDownloaded false and downloadState 0, so the caller must reapply the old
         * download flags.
         */
        fun withChapterNum(rawData: ChapterDownloadItem, chapterNum: Int): ChapterDownloadItem {
                return ChapterDownloadItem(
                        chapterNum,
                        rawData.chapterTitle,
                        rawData.chapterCodeDesc,
                        rawData.count,
                        rawData.discount,
                        rawData.discountRelief,
                        rawData.ifDiscountPrice, rawData.originPrice,
                        rawData.realPrice,
                        rawData.discountReliefZH,
                        rawData.chapterId
                )
        }
    }
}
