/*
 * An RxJava Action whose behaviour is picked by kind, with target cast to the type that kind
 * expects. Kind 0 builds a feedback post from SubmitFeedBackFragment and sends it through its view
 * model. Kind 1 pushes true into the reader's addShelfSubject. Kind 2 refreshes bound accounts.
 * Any other kind clears the book cache. A target that does not match its kind fails with
 * ClassCastException.
 */
package app.framework.common.ui.feedback.submit

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build

import app.framework.common.ui.reader.BookReaderViewModel
import app.framework.common.ui.settings.account.AccountSettingViewModel

import com.elritix.data.BookDataRepository

import java.io.ByteArrayOutputStream
import java.util.ArrayList

import io.reactivex.functions.Action

import app.ui.binding.FeedbackBinding2 as FragmentSubmitFeedBackBinding

class SubmitFeedBackRunnable(
    val target: Any,
    val kind: Int
) :
    Action {

    override fun run() {
        when (kind) {
            0 -> {
                val it = target as SubmitFeedBackFragment
                val viewModel = (it.mViewModel as SubmitFeedBackViewModel)
                val content = (it.mBinding as FragmentSubmitFeedBackBinding).editInput.text.toString().trim()
                // A new post sends id 0, and a reply sends the feedId it answers.
                val id = if (it.isReply) it.feedId else 0
                val type = it.feedType
                // The phone field carries the Android release string, for example "13", not a
                // device model.
                val phone = Build.VERSION.RELEASE
                val imgList = ArrayList<ByteArray>()
                // Images are encoded in adapter order, so the server receives them in the order
                // shown.
                it.viewImgAdapter.data
                    .filterIsInstance<SubmitFeedBackImgAdapter.ItemImg>()
                    .forEach { e ->
                        val inputStream = it.requireContext().contentResolver.openInputStream(e.imgUri)
                        // decodeStream returns null for data it cannot decode. Such an image still
                        // adds an empty array, so imgList keeps one entry per image.
                        val bitmap = BitmapFactory.decodeStream(inputStream)
                        // 压缩图片
                        val maxSizeKB = 50
                        val imgBytes = bitmap?.let { bmp ->
                            val byteArrayOutputStream = ByteArrayOutputStream()
                            var quality = 90
                            bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                            // Integer division means 52,223 bytes gives 50 and stops the loop,
                            // while 52,224 gives 51 and compresses again.
                            while (byteArrayOutputStream.toByteArray().size / 1024 > maxSizeKB) {
                                // compress appends to the stream, so the stream is cleared first.
                                // Otherwise each attempt would add to the earlier output.
                                byteArrayOutputStream.reset()
                                quality -= 10
                                // The loop tries qualities 80, 70 and so on down to 20. At 10 it
                                // compresses once more and keeps that result whatever its size.
                                if (quality <= 10) {
                                    bmp.compress(
                                        Bitmap.CompressFormat.JPEG,
                                        quality,
                                        byteArrayOutputStream
                                    )
                                    break
                                }
                                bmp.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
                            }
                            byteArrayOutputStream.toByteArray()
                        } ?: ByteArray(0)
                        imgList.add(imgBytes)
                    }

                viewModel.postFeed(content, id, type, phone, imgList)
            }
            1 -> {
                val it = target as BookReaderViewModel
                it.addShelfSubject.onNext(true)
            }
            2 -> {
                val it = target as AccountSettingViewModel
                it.refreshBindAccounts(false)
            }
            else -> {
                val it = target as BookDataRepository
                it.clearBookCache()
            }
        }
    }
}
