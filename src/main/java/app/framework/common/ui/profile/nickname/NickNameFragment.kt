/*
 * Lets the user edit a nickname and shows the result. Each click on the save button reads the
 * trimmed text of the input field. Empty input shows a hint toast, and any other input is pushed
 * into the view model's nickSubject. The fragment also listens on the main thread to two view
 * model subjects. userSubject fills the field with the current nick, and historyUserSubject
 * carries page states that show a toast and, on success, leave the screen. All subscriptions are
 * kept in mDisposables.
 */
package app.framework.common.ui.profile.nickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.profile.PageState2 as PageState
import com.cozyread.app.R
import com.google.android.play.core.assetpacks.ToastUtil
import com.jakewharton.rxbinding3.view.clicks
import app.ui.binding.NickNameBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import errors.StatusCodeConverter

class NickNameFragment : BaseBindingFragment<ViewBinding>() {
    /**
     * Created on first access with NickViewModel.Factory. ViewModelProvider returns the same
     * instance for as long as this fragment's store lives.
     */
    private val mViewModel by lazy {
        ViewModelProvider(
            this,
            NickViewModel.Factory()
        ).get(NickViewModel::class.java)
    }

    override fun getViewBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return NickNameBinding.bind(inflater.inflate(R.layout.nick_name_frag, parent, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (mBinding as NickNameBinding).toolbar.setTitle(R.string.nickname_page_title)
        (mBinding as NickNameBinding).toolbar.setNavigationOnClickListener(BackClickListener(this))

        val save = (mBinding as NickNameBinding).save
        mDisposables.add(
            save.clicks()
                .map {
                    (mBinding as NickNameBinding).exNickName.text.trim().toString()
                }
                .doOnNext {
                    // Input made only of spaces, such as "   ", trims to "" and only triggers the
                    // hint, because the filter below stops it.
                    if (it.trim().isBlank() || it.trim().isEmpty()) {
                        ToastUtil.show(context, getString(R.string.nickname_input_hint))
                    }
                }
                .filter {
                    it.isNotBlank()
                }
                .doOnNext {
                    mViewModel.nickSubject.onNext(it)
                }
                .subscribe()
        )

        // hide() keeps the fragment from pushing values into the subject, and observeOn moves the
        // toast and navigation work onto the main thread.
        val msg = mViewModel.historyUserSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(::showMessage)
            .subscribe()
        val user = mViewModel.userSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                (mBinding as NickNameBinding).exNickName.setText(it.nick)
            }
            .subscribe()
        mDisposables.addAll(user, msg)
    }

    private fun showMessage(state: PageState) {
        if (state is PageState.Success) {
            ToastUtil.show(context, getString(R.string.nickname_updated))
            // After a successful save, the screen closes through the activity's back handling.
            activity?.onBackPressed()
        } else if (state is PageState.Failure) {
            // StatusCodeConverter turns the failure's code and message into text the user can
            // read.
            val message = StatusCodeConverter.getErrorMessage(requireContext(), state.message, state.code)
            ToastUtil.show(context, message)
        }
    }

    companion object {
        const val PLACEHOLDER = 0
    }
}
