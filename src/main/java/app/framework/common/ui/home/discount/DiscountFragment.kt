/*
 * Shows a pull-to-refresh, paged list of books for the discount id read from the arguments. The
 * view model is built lazily with a factory carrying that id, and its two subjects feed
 * DiscountListObserver for the first page and refreshes and DiscountMoreListObserver for later
 * pages on the main thread. PagingScrollListener requests further pages on scroll, while a refresh
 * resets the paging state and asks again from page 0. The observers and the listener use the
 * controller, mStateHelper and the binding directly, so these must be set up in onViewCreated
 * before the subscriptions deliver anything.
 */
package app.framework.common.ui.home.discount

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.FunctionAdapter
import app.framework.common.ui.bookdetail.DispatchingClickListener
import app.framework.common.ui.bookdetail.FunctionConsumer
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.framework.common.widgets.DefaultStateHelper
import com.cozyread.app.R
import app.ui.binding.ListPageBinding

class DiscountFragment : BaseBindingFragment<androidx.viewbinding.ViewBinding>() {
    /**
     * The lambda reads discountIdLazy, which is declared below; this works because the lambda runs
     * only on first access, after both properties are initialised and the arguments are attached.
     */
    val viewModelLazy = lazy {
        val discountId = discountIdLazy.value
        ViewModelProvider(this, DiscountViewModel.DiscountViewModelFactory(discountId)).get(DiscountViewModel::class.java)
    }
    
    private val discountIdLazy = lazy { 
        arguments?.getInt("discount_id", DEFAULT_DISCOUNT_ID) ?: DEFAULT_DISCOUNT_ID 
    }
    
    private val mViewModel by viewModelLazy
    
    lateinit var mStateHelper: DefaultStateHelper

    /**
     * Reads the recycler's layout manager, so the first access must come after onViewCreated
     * assigns one; the fallback manager would not be the one attached to the list.
     */
    val loadMoreListenerLazy = lazy {
        PagingScrollListener(
            this,
            (mBinding as ListPageBinding).recyclerView.layoutManager ?: LinearLayoutManager(requireContext())
        )
    }

    private val controllerLazy = lazy { DiscountController().apply { setOnBookItemClickedListener(DiscountBookClickHandler(this@DiscountFragment)) } }
    val controller by controllerLazy


    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return ListPageBinding.bind(inflater.inflate(R.layout.discount_list_frag, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (mBinding as ListPageBinding).recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(DiscountItemDecoration())
            addOnScrollListener(loadMoreListenerLazy.value)
        }

        mStateHelper = DefaultStateHelper((mBinding as ListPageBinding).statusLayout).apply {
            observeLifecycle(viewLifecycleOwner)
            
            val emptyDesc = getString(R.string.there_is_nothing)
            setEmptyContent(R.drawable.img_list_empty_state, emptyDesc)
            val errorDesc = getString(R.string.something_went_wrong)
            
            showErrorWithRetry(errorDesc, DispatchingClickListener(this@DiscountFragment, 8))
        }

        (mBinding as ListPageBinding).refreshLayout.setOnRefreshListener {
            // Paging starts again from the first page.
            loadMoreListenerLazy.value.hasMoreData = true
            // Clears any footer flags so that the rebuild from the next setBooks shows no stale
            // footer.
            controller.resetLoadMoreState()
            mViewModel.nextPage = 0
            mViewModel.requestDiscountList()
        }

        (mBinding as ListPageBinding).toolbar.setNavigationOnClickListener { androidx.core.app.ActivityCompat.finishAfterTransition(requireActivity()); SensorsDataAutoTrackHelper.trackViewOnClick(it) }

        val listSubject = mViewModel.discountSubject
        // hide() exposes each subject only as an Observable, and observeOn moves the results to
        // the main thread because the observers touch views.
        val listDisposable = listSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DiscountListObserver(this))
            .subscribe()
        mDisposables.add(listDisposable)

        val listMoreSubject = mViewModel.moreDiscountSubject
        val listMoreDisposable = listMoreSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(DiscountMoreListObserver(this))
            .subscribe()
        mDisposables.add(listMoreDisposable)
    }

    companion object {
        const val DEFAULT_DISCOUNT_ID = 0
    }

}
