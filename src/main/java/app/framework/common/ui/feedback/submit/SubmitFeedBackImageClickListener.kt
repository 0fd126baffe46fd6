/*
 * Handles taps in the feedback screen's image grid. Tapping the add entry opens the system photo
 * picker, limited to images, through the fragment's launcher. Tapping a picked image opens
 * PreviewActivity with the URIs of every picked image and the tapped position.
 */
package app.framework.common.ui.feedback.submit

import android.view.View

import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

import app.framework.common.ui.feedback.preview.PreviewActivity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener


class SubmitFeedBackImageClickListener(
    val fragment: SubmitFeedBackFragment
) : OnItemClickListener() {
    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = adapter.data[position] as MultiItemEntity
        // The when has no else branch, so rows of any other type do nothing.
        when (item) {
            is SubmitFeedBackImgAdapter.AddItem -> {
                fragment.imagePickerLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
            is SubmitFeedBackImgAdapter.ItemImg -> {
                // AddItem is filtered out, so this list holds only images. The adapter position is
                // passed on unchanged. It matches an index in this list only while the add entry
                // comes after the images, which is where the removal handler appends it.
                val filePaths = fragment.viewImgAdapter.data
                    .filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                    .map { it.imgUri.toString() }
                PreviewActivity.Starter.start(
                    fragment.requireContext(),
                    filePaths.toTypedArray(),
                    position
                )
            }
        }
    }
}
