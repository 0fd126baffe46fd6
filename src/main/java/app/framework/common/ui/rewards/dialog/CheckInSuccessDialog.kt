/*
 * Dialog fragment with a full-screen theme, shown after a check-in succeeds. Callers set title,
 * rewardPoints, _rewardCoins and recommend before it is shown, because onViewCreated reads them
 * once to fill the views. onStart then narrows the window to 80% of the screen width. A banner,
 * when present, takes precedence over the book list. Otherwise the list gets an adapter and a
 * click listener, and a recommendation show timer starts on the fragment-scoped analytics view
 * model, which the adapter also uses for per-book timers.
 */
package app.framework.common.ui.rewards.dialog

import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.comment.dialog.CommentDialogClickListener
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.reader_group.extra.AuthorCheckInClickListener
import com.bumptech.glide.Glide
import com.cozyread.app.R
import com.elritix.domain.model.DialogRecommend
import group.deny.goodbook.common.config.dp
import image.ImageOptions
import app.ui.binding.CheckinSuccessBinding

/**
 * 签到成功弹窗
 */
class CheckInSuccessDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; it is lateinit, so reading it before then throws.
     */
    lateinit var mBinding: CheckinSuccessBinding

    var rewardPoints = 0

    var _rewardCoins = 0

    var title: String? = null

    var recommend: DialogRecommend? = null

    var dismissCallback: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.Theme_AppCompat_Dialog_Loading_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = CheckinSuccessBinding.bind(inflater.inflate(R.layout.checkin_success_frag, null)).also { mBinding = it }.root

    override fun onStart() {
        super.onStart()
        val dm = requireContext().resources.displayMetrics
        // For example, a 1080 px wide screen gives an 864 px window, and the height wraps the
        // content. This runs in onStart, where the dialog's window already exists.
        dialog?.window?.setLayout((dm.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Created lazily and scoped to this fragment, so the adapter reaches the same instance through
     * dialog._saViewModel.
     */
    val _saViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.successTitle.text = title
        mBinding.bannerImage.isVisible = recommend?.banner != null
        mBinding.recommendList.isVisible = recommend?.recommends?.books != null
        mBinding.recommendGroup.isVisible = (recommend?.recommends?.books != null) || (recommend?.banner != null)
        mBinding.successTitleReward.text = "+$rewardPoints"
        // With nonzero coins, the string is formatted with the coin count and the ad-video icon is
        // placed to its left. With zero coins, the button just reads OK and has no icon.
        if (_rewardCoins!=0) {
            val text = requireContext().getString(R.string.mission_check_in_watch_ad, _rewardCoins)
            val sign = '+'
            val start = text.indexOf(sign)
            if (start >= 0) {
                val span = SpannableString(text)
                val boldSpan = StyleSpan(Typeface.BOLD)
                // The bold span covers the '+' and the coin digits. For example, 50 coins with '+'
                // at index 10 gives end 10 + 1 + 2 = 13. Only the first '+' in the string is used.
                val end = start + sign.toString().length + (_rewardCoins.toString().length)
                span.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                mBinding.rewardText.text = span
            } else {
                mBinding.rewardText.text = text
            }
            val drawable = AppCompatResources.getDrawable(
                requireContext(),
                R.drawable.ic_mission_checkin_ad_video
            )
            mBinding.rewardText.setDrawableLeft(drawable)
        } else {
            val ok = requireContext().getString(R.string.ok)
            mBinding.rewardText.text = ok
            mBinding.rewardText.setDrawableLeft(null)
        }
        // 没有推荐书籍时调整间距
        if (recommend?.recommends == null || recommend?.recommends?.books?.isEmpty() == true) {
            mBinding.successTitleReward.setPadding(0, 48.dp, 0, 0)
            val param = (mBinding.watchAdParent.layoutParams as LinearLayout.LayoutParams)
            param.setMargins(0, 27.dp, 0, 30.dp)
            mBinding.watchAdParent.layoutParams = param
        }

        // The let block returns Unit, which is not null, so the ?: branch runs only when there is
        // no banner.
        recommend?.banner?.let {
            Glide.with(this).load(it.imageUrl).apply(ImageOptions.defaultOptions()).into(mBinding.bannerImage)
            mBinding.bannerImage.setOnClickListener(AuthorCheckInClickListener(1, this, it))
        }?:kotlin.run {
            recommend?.recommends?.let{
                mBinding.recommendList.layoutManager = LinearLayoutManager(requireContext())
                mBinding.recommendList.adapter = CheckInSuccessDialogAdapter(this,it, it.books)
                mBinding.recommendList.addOnItemTouchListener(CheckInBookClickListener(this, it))
                // The show timer is started only on the list path, and is keyed by the
                // recommendation's posId.
                _saViewModel.startOrCancelRecommendShowTimer(it.posId.toString(),0,"checkin_popup ", true)
            }
        }
        mBinding.watchAdParent.setOnClickListener(CommentDialogClickListener(this, 21))
    }

}
