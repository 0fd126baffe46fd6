package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import com.cozyread.app.R

/**
 * A page's content (its children from the layout) with a loading, empty, empty-with-
 * recommendations and error view laid over it: one state shows at a time. The state views are
 * inflated when first needed.
 */
class StatusLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    enum class State(val layout: Int) {
        CONTENT(0),
        LOADING(R.layout.state_loading),
        EMPTY(R.layout.state_empty),
        EMPTY_RECOMMEND(R.layout.state_empty_recommend),
        ERROR(R.layout.state_error)
    }

    private val stateViews = HashMap<State, View>()
    private var state = State.CONTENT

    fun getState(): State = state

    /** Shows [newState]; with [animate] the state view fades in. */
    fun changeState(newState: State, animate: Boolean) {
        state = newState
        val shown = if (newState == State.CONTENT) null else stateView(newState)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val isState = stateViews.containsValue(child)
            child.visibility = when {
                child === shown -> View.VISIBLE
                isState -> View.GONE
                newState == State.CONTENT -> View.VISIBLE
                else -> View.INVISIBLE
            }
        }
        if (shown != null && animate) {
            shown.alpha = 0f
            shown.animate().alpha(1f).start()
        }
    }

    fun setState(newState: State, animate: Boolean) = changeState(newState, animate)

    /** Back to the content, every state view hidden. */
    fun reset() = changeState(State.CONTENT, false)

    /** A view inside the given state's view, inflating that view if it is not there yet. */
    fun getStateView(state: State, @IdRes id: Int): View? = stateView(state)?.findViewById(id)

    /** The empty state's view with the recommended books (and the hot words the search shows there). */
    val emptyRecommendView: View? get() = stateView(State.EMPTY_RECOMMEND)

    private fun stateView(state: State): View? {
        if (state == State.CONTENT) return null
        return stateViews.getOrPut(state) {
            LayoutInflater.from(context).inflate(state.layout, this, false).also {
                it.visibility = View.GONE
                addView(it)
            }
        }
    }
}
