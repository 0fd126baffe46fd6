/*
 * Mutable snapshot of unlock prices and the reader's coin and premium, refreshed in place from a
 * Balance and a ChapterUnlockHint.
 */
package app.reader.chapter

import com.elritix.domain.model.Balance
import com.elritix.domain.model.ChapterUnlockHint

data class ReaderBalance(
    var type: Int,
    var coin: Int,
    var premium: Int,
    var dedicatedPremium /*专用赠票*/: Int,
    var realPrice: Int /*折扣价格*/,
    var originalPrice
    : Int /*原始价格*/
) {

    /**
     * Copies each field that differs from its source and returns true if any of them changed. A
     * null balance counts as zero coin and zero premium. Example: with coin 5 and a null balance,
     * coin becomes 0 and the method returns true.
     */
    fun updateFrom(balance: Balance?, hint: ChapterUnlockHint): Boolean {
        var isChanged = false
        if (type != hint.type) {
            type = hint.type
            isChanged = true
        }
        if (coin != (balance?.coin ?: 0)) {
            coin = balance?.coin ?: 0
            isChanged = true
        }
        if (premium != (balance?.premium ?: 0)) {
            premium = balance?.premium ?: 0
            isChanged = true
        }
        if (dedicatedPremium != hint.dedicatedPremium) {
            dedicatedPremium = hint.dedicatedPremium
            isChanged = true
        }
        if (realPrice != hint.realPrice) {
            realPrice = hint.realPrice
            isChanged = true
        }
        if (originalPrice != hint.originalPrice) {
            originalPrice = hint.originalPrice
            isChanged = true
        }
        return isChanged
    }

}
