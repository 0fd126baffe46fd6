/*
 * A FrameLayout that may hold an AdView.
 */
package group.deny.ad.admob

import android.content.Context
import android.widget.FrameLayout
import com.google.android.gms.ads.AdView

class AdmobAdCustomView(context: Context) : FrameLayout(context) {
    var adView: AdView? = null
    /**
     * Equality and hashing use only adView, so two holders of the same AdView, or two empty ones,
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AdmobAdCustomView
        if (adView != other.adView) return false
        return true
    }
    override fun hashCode(): Int {
        return adView?.hashCode() ?: 0
    }
}
