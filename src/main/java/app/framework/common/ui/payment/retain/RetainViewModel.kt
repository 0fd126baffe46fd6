/*
 * Fetches a retention payment offer at most once per day and hands it out once through
 * consumeAction. requestAction stores the fetched offer and its isShow flag; consumeAction clears
 * both and records the retain time.
 */
package app.framework.common.ui.payment.retain

import android.text.format.DateUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import io.reactivex.disposables.CompositeDisposable
import app.model.RetainPayment

class RetainViewModel : ViewModel() {

    private val repository = RepositoryProvider.providePurchaseRepository()
    private val disposables = CompositeDisposable()

    var retainAction: RetainPayment? = null
    var retainable = true

    override fun onCleared() = disposables.clear()

    fun requestAction() {
        //过滤当天是否弹过窗，每天只弹一次
        val lastTime = repository.isNeedRetain()
        if (DateUtils.isToday(lastTime)) {
            return
        }
        disposables.run {
            // Clearing first disposes any earlier fetch that is still pending, so only the latest
            // one can set retainAction.
            clear()
            add(repository.getPaymentRetain()
                .doOnSuccess {
                    retainAction = it
                    retainable = it.isShow
                }.subscribe())
        }
    }

    /**
     * Returns the offer only when one is stored and retainable is true. If isShow was false, the
     * offer is still cleared and the retain time still updated, but null is returned. A second
     * call returns null until requestAction stores a new offer.
     */
    fun consumeAction(): RetainPayment? {
        val retainAction = retainAction
        retainAction?.let {
            repository.updateRetainTime()
            if (retainable) {
                this.retainAction = null
                retainable = false
                return it
            } else {
                this.retainAction = null
            }
        }
        return null
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(RetainViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return RetainViewModel() as T
            }
            throw ClassCastException("not a valid class")
        }
    }
}
