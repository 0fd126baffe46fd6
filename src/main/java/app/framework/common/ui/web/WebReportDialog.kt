/*
 * Shows a dialog where the user writes an issue report about a web page, can attach a screenshot,
 * and submits it through ReportWebViewViewModel. The page URL and screenshot path come from the
 * fragment arguments. ensureViewAndClicks wires up the character counter, the screenshot preview,
 * the checkbox, and the close and submit buttons, and it subscribes to the view model's results. A
 * success result dismisses the dialog, and any other result shows a toast.
 */
package app.framework.common.ui.web

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingDialogFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.cozyread.app.R
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import app.ui.binding.ReportErrorBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import resource.ResourceStatus

class WebReportDialog : BaseBindingDialogFragment<ViewBinding>() {

    /**
     * A missing argument yields an empty string.
     */
    private val webUrl: String by lazy { arguments?.getString("web_url").orEmpty() }


    private val photoFilePath: String by lazy { arguments?.getString("photo_file").orEmpty() }

    companion object {

        const val DEFAULT_INDEX = 0

    }

    /**
     * The view model is scoped to this dialog, and the factory creates a new instance when none
     * exists yet.
     */
    private val viewModel: ReportWebViewViewModel by lazy {
        ViewModelProvider(this, ReportWebViewViewModel.ViewModelFactory()).get(
            ReportWebViewViewModel::class.java
        )
    }

    // Shows the character counter and caps the input at 500 characters.
    private fun initInputEdit() {
        (binding as ReportErrorBinding).reportErrorEditInput.afterTextChangeEvents()
            .doOnNext {
                val count = it.editable?.length ?: 0
                val defaultErrorCount = String.format("%s/500", count)
                val span = SpannableStringBuilder(defaultErrorCount)
                if (count > 0) {
                    // The end index drops the four characters of "/500", so only the count is
                    // coloured; for 37 characters the text is "37/500" (length 6), so indexes 0 to
                    // 2 cover "37".
                    span.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorAccent
                            )
                        ),
                        DEFAULT_INDEX,
                        defaultErrorCount.length - 4,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                (binding as ReportErrorBinding).reportErrorEditCount.text = span
            }.filter {
                (it.editable?.length ?: 0) > 500
            }.doOnNext {
                // Deleting the overflow fires another text event, which redraws the counter at
                // 500/500.
                it.editable?.let { text -> text.delete(500, text.length) }
            }
            .subscribe()
    }

    override fun ensureViewAndClicks() {
        initInputEdit()
        Glide.with((binding as ReportErrorBinding).webReportScreenshot)
            .load(photoFilePath)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into((binding as ReportErrorBinding).webReportScreenshot)

        // The screenshot preview stays visible only while the checkbox is checked.
        disposables.add((binding as ReportErrorBinding).webReportErrorCb.clicks().subscribe {
            (binding as ReportErrorBinding).webReportScreenshot.isVisible =
                (binding as ReportErrorBinding).webReportErrorCb.isChecked
        })
        disposables.add((binding as ReportErrorBinding).reportClose.clicks().subscribe {
            dismiss()
        })
        disposables.add((binding as ReportErrorBinding).submit.clicks().subscribe {
            val msg = (binding as ReportErrorBinding).reportErrorEditInput.text.toString().trim()
            val checked = (binding as ReportErrorBinding).webReportErrorCb.isChecked
            // A screenshot is attached only when the box is checked and a non-blank path was
            // given; otherwise null is sent.
            if (checked) {
                viewModel.reportChapterIssues(
                    msg,
                    webUrl,
                    if (photoFilePath.isNotBlank()) File(photoFilePath) else null
                )
            } else {
                viewModel.reportChapterIssues(msg, webUrl, null)
            }
        })

        // Results are moved to the main thread because dismiss and Toast touch the UI. hide()
        // keeps subscribers from casting back to the subject.
        disposables.add(
            viewModel.reportResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {

                    when {
                        it.status == ResourceStatus.Success -> {
                            dismiss()
                        }
                        // When a failed result carries a non-empty desc, that text is shown;
                        // otherwise the common error string is used.
                        it.data?.desc?.isNotEmpty() == true -> {
                            Toast.makeText(requireContext(), it.data.desc, Toast.LENGTH_SHORT)
                                .show()
                        }
                        else -> {
                            Toast.makeText(
                                requireContext(),
                                getString(R.string.error_hint_text_common),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val itemBinding =
            ReportErrorBinding.bind(inflater.inflate(R.layout.dialog_web_report_error, container,false))
        return itemBinding
    }

    override fun onResume() {
        super.onResume()
        val displayMetrics = requireContext().resources.displayMetrics
        // Sets the width to 83% of the screen, so 1080 px becomes 896. This is done in onResume,
        // when the dialog window exists.
        dialog?.window?.setLayout((displayMetrics.widthPixels * 0.83).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
