/*
 * Shows a star rating with a matching emoji for one book and sends the chosen rating to
 * ScoreViewModel. setBookId has to come before setViewModel, which subscribes to the model's two
 * subjects and then asks for the saved score. A Success reply fills the stars and emoji and makes
 * the view visible. Rating changes redraw the emoji and are reported through the score-change
 * callback. submit and submitScore pass the whole-star rating to the model, whose submit outcome
 * reaches the SubmitListener on the main thread; an error also shows a toast.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.cozyread.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.android.play.core.assetpacks.ToastUtil
import errors.StatusCodeConverter
import resource.ResourceStatus
import app.ui.binding.StoryDevelopmentBinding

class ScoreView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Inflated without a parent, so init attaches the root by hand; without that addView nothing
     * from the layout would show.
     */
    internal val binding = StoryDevelopmentBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.book_detail_score_view_layout, null)
    )
    private var submitListener: SubmitListener? = null
    /**
     * Used by setViewModel's first lookup and by every submit; it stays 0 until setBookId is
     * called.
     */
    private var bookId: Int = 0
    /**
     * Set only through setViewModel; calling submitScore before that throws, since the lateinit is
     * still unset.
     */
    private lateinit var mViewModel: ScoreViewModel
    // The view model's streams this view listens to; release() ends them (RateDialog on close).
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val starView: StarView
        get() = binding.storyDevelopmentRating

    /**
     * Both callers pass 0 as the first argument; the default does nothing until a listener is set.
     */
    private var scoreChangeListener: (starVisible: Int, starScore: Int) -> Unit = { _, _ -> }

    init {
        addView(binding.root)
    }

    fun submitScore() {
        // Fractions are dropped: 3.7 stars becomes 3, and anything under 1 becomes 0, which is
        // reported but not sent.
        val score = binding.storyDevelopmentRating.rating.toInt()

        scoreChangeListener(0, score)

        if (score > 0) {
            mViewModel.submitScore(bookId, binding.storyDevelopmentRating.rating.toInt())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding.storyDevelopmentRating.setOnRatingChangeListener { score ->
            binding.storyDevelopmentEmoji.setImageResource(
                if (score > 0) {
                    // Entries are declared in score order, so a rating of 3 picks index 2,
                    // GENERAL.
                    Score.values()[score.toInt() - 1].iconRes
                } else {
                    0
                }
            )
            binding.storyDevelopmentEmoji.visibility = if (score > 0) VISIBLE else GONE

            val starScore = binding.storyDevelopmentRating.rating.toInt()

            scoreChangeListener(0, starScore)
        }
    }

    // The comment dialog's submit: the rating goes first when there is one to send, and the
    // listener hears the outcome; with no rating the listener goes on at once.
    fun submit(listener: SubmitListener, withScore: Boolean) {
        submitListener = listener
        if (withScore && binding.storyDevelopmentRating.rating.toInt() > 0) submitScore() else listener.onSuccess()
    }

    fun setBookId(bookId: Int) {

        this.bookId = bookId
    }

    fun setOnScoreChangeListener(listener: (Int, Int) -> Unit) {
        scoreChangeListener = listener
    }

    fun setOnSubmitListener(listener: SubmitListener) {
        submitListener = listener
    }

    fun setViewModel(vm: ScoreViewModel) {
        mViewModel = vm
        vm.scoreResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.status == ResourceStatus.Success) {
                    visibility = VISIBLE

                    it.data?.run {
                        binding.run {
                            storyDevelopmentRating.rating = scoreInfo.storyDevelopment.toFloat()

                            // The emoji follows the value the stars now hold, truncated the same
                            // way as a user's rating.
                            val isTouching = storyDevelopmentRating.rating > 0
                            val score = storyDevelopmentRating.rating.toInt()

                            storyDevelopmentEmoji.run {
                                if (isTouching) {
                                    setImageResource(Score.values()[score - 1].iconRes)
                                    visibility = VISIBLE
                                } else {
                                    visibility = GONE
                                }
                            }
                        }
                    }
                }
            }
            .subscribe().let { disposables.add(it) }

        // Only Success and Error reach the listener, and other statuses are ignored; the listener
        // is whichever one submit or setOnSubmitListener set last.
        mViewModel.submitState
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        submitListener?.onSuccess()
                    }
                    is ResourceStatus.Error -> {
                        ToastUtil.show(context, StatusCodeConverter.getErrorMessage(context, status.message, status.code))
                        submitListener?.onError()
                    }
                    else -> {}

                }
            }
            .subscribe().let { disposables.add(it) }

        // Called after both subscriptions because the subjects do not replay, so an earlier reply
        // would be lost.
        mViewModel.searchScore(bookId)
    }

    /**
     * clear, unlike dispose, leaves the container usable, so a later setViewModel can subscribe
     * again.
     */
    fun release() = disposables.clear()

    companion object {
        const val DEFAULT_SCORE = 0
    }

    interface SubmitListener {
        fun onSuccess()
        fun onError()
    }

    /**
     * The view picks an entry by its position, score minus one, not by reading this score field.
     */
    enum class Score(val score: Int, @DrawableRes val iconRes: Int) {
        HEAT(1, R.drawable.score_view_emoji_heat),
        BAD(2, R.drawable.score_view_emoji_bad),
        GENERAL(3, R.drawable.score_view_emoji_general),
        HAPPY(4, R.drawable.score_view_emoji_happy),
        LOVE(5, R.drawable.score_view_emoji_love)
    }
}
