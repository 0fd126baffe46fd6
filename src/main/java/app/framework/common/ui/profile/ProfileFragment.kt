/*
 * Binds the profile page's views to ProfileViewModel's subjects. User updates fill the nickname,
 * id and avatar. The nickname result and the avatar result both close the loading dialog, and only
 * the nickname result shows a toast. Logout finishes the activity. An avatar pick runs through
 * cropToSquare, shows the dialog, and pushes the file onto avatarFileSubject. The reply on
 * avatarUpdateSubject then closes that dialog. Every subscription is added to mDisposables.
 */
package app.framework.common.ui.profile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseBindingFragment
import app.framework.common.FragmentEventRouter
import app.framework.common.ui.bookdetail.ClickDispatchListener
import app.framework.common.ui.payment.LoadingDialog
import app.ui.binding.AccountCenterBinding2
import com.bumptech.glide.Glide
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter
import java.io.File

/**
 * The profile page, written from its callers: the avatar (tap to pick an image, which is cut to
 * a centred square of at most 200 px, JPEG at full quality, as the first commit's crop options
 * ask, and uploaded), the nickname with the toolbar's edit/save item
 * (FragmentEventRouter), the user id, and log out (the page closes once the session is gone).
 */
class ProfileFragment : BaseBindingFragment<AccountCenterBinding2>() {

    /**
     * Lazy, so the view model is resolved on first use after the fragment is attached;
     * ViewModelProvider returns the same instance for this fragment across configuration changes.
     */
    val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ProfileViewModel.ProfileViewModelFactory())[ProfileViewModel::class.java]
    }

    /**
     * Kept as a Lazy object so subscribers can check isInitialized and dismiss only a dialog that
     * exists, without creating one just to close it.
     */
    val loadingDialog = lazy { LoadingDialog(requireContext()) }

    /** Launched by the avatar click (ClickDispatchListener kind 14). */
    val selectImage = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri: Uri? ->
        uri?.let { cropToSquare(it) }?.let {
            // Reached only when the crop produced a file; a cancelled pick (null uri) or an
            // unreadable image shows no dialog and sends nothing.
            loadingDialog.value.show()
            viewModel.avatarFileSubject.onNext(it)
        }
    }

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): AccountCenterBinding2 =
        AccountCenterBinding2.bind(inflater.inflate(R.layout.account_center2, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Navigation finishes the whole activity, not just this fragment.
        mBinding.toolbar.setNavigationOnClickListener { requireActivity().finish() }
        mBinding.toolbar.inflateMenu(R.menu.profile_menu)
        mBinding.toolbar.setOnMenuItemClickListener(FragmentEventRouter(this, 0))
        // The nickname starts read-only with its clear button hidden.
        mBinding.nickName.isEnabled = false
        mBinding.clearText.visibility = View.GONE
        mBinding.clearText.setOnClickListener { mBinding.nickName.text?.clear() }
        mBinding.accountCenterHeaderAvatar.setOnClickListener(ClickDispatchListener(this, 14))
        mBinding.profileLoginout.setOnClickListener { viewModel.logOut() }

        // All four streams touch views, so each is observed on the main thread.
        val main = AndroidSchedulers.mainThread()
        mDisposables.addAll(
            viewModel.userSubject.observeOn(main).subscribe { user ->
                mBinding.nickName.hint = user.nick
                // The nick is both hint and text, so clearing the field still shows the current
                // name as a hint.
                mBinding.nickName.setText(user.nick)
                mBinding.userId.text = user.id.toString()
                // Placeholder and error share img_user, so a missing or failing avatar shows the
                // default image.
                Glide.with(this).load(user.avatar).placeholder(R.drawable.img_user).error(R.drawable.img_user)
                    .into(mBinding.accountCenterHeaderAvatar)
            },
            viewModel.eventSubject.observeOn(main).subscribe { state ->
                if (loadingDialog.isInitialized()) loadingDialog.value.dismiss()
                // A failure's text comes from StatusCodeConverter using the state's message and
                // code.
                when (state) {
                    is PageState2.Success -> ToastUtil.show(requireContext(), getString(R.string.nickname_updated))
                    is PageState2.Failure -> ToastUtil.show(
                        requireContext(),
                        StatusCodeConverter.getErrorMessage(requireContext(), state.message, state.code)
                    )
                }
            },
            viewModel.avatarUpdateSubject.observeOn(main).subscribe {
                // Any avatar result closes the dialog opened by the picker callback.
                if (loadingDialog.isInitialized()) loadingDialog.value.dismiss()
            },
            viewModel.logoutSubject.observeOn(main).subscribe { requireActivity().finish() }
        )
    }

    /** The largest centred square of the picked image, at most 200 px, as a JPEG in the cache. */
    private fun cropToSquare(uri: Uri): File? {
        // A null stream or an image that decodeStream cannot read returns null, which the picker
        // callback ignores.
        val source = requireContext().contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: return null
        val side = minOf(source.width, source.height)
        // Centre crop, e.g. 1200×800: side 800, x offset (1200−800)/2 = 200, y offset 0, giving an
        // 800×800 square.
        val square = Bitmap.createBitmap(source, (source.width - side) / 2, (source.height - side) / 2, side, side)
        // An 800 px side is scaled down to 200×200; a 150 px side is kept unscaled.
        val scaled = if (side > 200) Bitmap.createScaledBitmap(square, 200, 200, true) else square
        // The millisecond timestamp names the file in the app's cache directory.
        val file = File(requireContext().cacheDir, "${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws.
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }
}
