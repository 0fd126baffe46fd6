/*
 * Switches a StatusLayout between content, empty, empty-recommend, loading and error states, and
 * fills those state views with text, images, a retry click and a recommendation list. The fill
 * methods do not change the state, so a matching show call is needed to display them. Every call
 * does nothing while statusLayout is null. Once observeLifecycle has been called, statusLayout
 * becomes null when the owner is destroyed.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.widgets.StatusLayout.State
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.cozyread.app.R

class DefaultStateHelper(
    var statusLayout: StatusLayout? = null
) : LifecycleEventObserver {
    /**
     * Stored so that ON_DESTROY can remove this observer from the same lifecycle it was added to.
     */
    private var lifecycleOwner: LifecycleOwner? = null
    /**
     * Kept so that a later showEmptyRecommendList can remove it before adding the new one.
     */
    private var emptyRecommendDecoration: RecyclerView.ItemDecoration? = null
    private var emptyRecommendClickListener: OnItemClickListener? = null


    fun showContent() {
        statusLayout?.changeState(State.CONTENT, false)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Dropping statusLayout releases the destroyed owner's views, and turns every later call
        // on this helper into a no-op.
        if (event == Lifecycle.Event.ON_DESTROY) {
            lifecycleOwner?.lifecycle?.removeObserver(this)
            statusLayout = null
        }
    }

    fun showEmpty() {
        statusLayout?.changeState(State.EMPTY, false)

    }

    fun showEmptyRecommend() {
        statusLayout?.changeState(State.EMPTY_RECOMMEND, false)
    }

    fun showLoading() {
        statusLayout?.changeState(State.LOADING, false)
    }

    /**
     * Only sets the text; it does not switch to the error state.
     */
    fun setErrorMessage(message: String?) = setErrorDesc(message)

    fun showError() {
        statusLayout?.changeState(State.ERROR, false)
    }


    /**
     * Returns false when statusLayout is null, because null never equals ERROR.
     */
    fun isError() = statusLayout?.getState() == State.ERROR

    fun reset() {
        statusLayout?.reset()
    }

    /**
     * Without this call the ON_DESTROY cleanup never runs and statusLayout stays referenced.
     */
    fun observeLifecycle(lifecycleOwner: LifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner
        lifecycleOwner.lifecycle.addObserver(this)
    }

    /**
     * The casts assume the empty state view holds these ids as a TextView and an ImageView; any
     * other type throws ClassCastException.
     */
    fun setEmptyContent(@DrawableRes image: Int, desc: String?) {
        statusLayout?.apply {
            (getStateView(State.EMPTY, R.id.state_empty_desc) as TextView).text = desc
            (getStateView(
                State.EMPTY,
                R.id.state_empty_image
            ) as ImageView).setImageResource(image)
        }
    }


    fun showEmptyRecommendList(
        desc: String?,
        recommendTitle: String,
        manager: GridLayoutManager?,
        adapter: BaseQuickAdapter<*, *>,
        onItemClickListener: OnItemClickListener?,
        itemDecoration: RecyclerView.ItemDecoration?
    ) {
        statusLayout?.apply {
            (getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_desc) as TextView).text = desc
            (getStateView(
                State.EMPTY_RECOMMEND,
                R.id.state_empty_recommend_title
            ) as TextView).text = recommendTitle
            val recyclerView =
                (getStateView(
                    State.EMPTY_RECOMMEND,
                    R.id.state_empty_recommend
                ) as RecyclerView)
            recyclerView.apply {
                // Turning off nested scrolling keeps the list from passing its scroll to a
                // scrolling parent.
                isNestedScrollingEnabled = false
                layoutManager = manager
                setAdapter(adapter)
                // The decoration of an earlier call is replaced, not added to.
                emptyRecommendDecoration?.let { removeItemDecoration(it) }
                // A null decoration leaves none attached, because the earlier one has already been
                // removed.
                emptyRecommendDecoration = itemDecoration?.also { addItemDecoration(it) }

            }

            (getStateView(State.EMPTY_RECOMMEND, R.id.state_empty_image) as ImageView).apply {
                // The image is fixed here, unlike setEmptyContent, which takes it as a parameter.
                setImageResource(R.drawable.img_list_empty_state)
            }

            // The item click listener is attached after adapter and layout manager are set. It
            // replaces the listener of an earlier call, so one tap is handled once.
            emptyRecommendClickListener?.let { recyclerView.removeOnItemTouchListener(it) }
            // Passing null removes the earlier listener and attaches none.
            emptyRecommendClickListener = onItemClickListener?.also { recyclerView.addOnItemTouchListener(it) }
        }
    }

    /**
     * A null onRetry clears the retry click. The error state still has to be shown with showError.
     */
    fun showErrorWithRetry(desc: String?, onRetry: View.OnClickListener?) {
        statusLayout?.apply {
            (getStateView(State.ERROR, R.id.state_error_desc) as TextView).text = desc
            (getStateView(State.ERROR, R.id.state_error_image) as ImageView).setImageResource(
                R.drawable.img_error_state
            )
            (getStateView(State.ERROR, R.id.state_error_retry) as TextView).setOnClickListener(onRetry)
        }

    }

    fun setErrorDesc(desc: String?) {
        statusLayout?.apply {
            (getStateView(State.ERROR, R.id.state_error_desc) as TextView).text = desc
        }
    }


}
