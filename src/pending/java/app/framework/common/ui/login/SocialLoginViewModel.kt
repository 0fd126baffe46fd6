package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import app.model.UserInfo
import app.remote.LoginRepository
import app.remote.UserRepository
import io.reactivex.subjects.PublishSubject
import pa.Resource
import pa.ResourceStatus
import u8.ErrorParser

/**
 * Exposes login results, history users, errors and email login state as subjects the UI subscribes
 * to.
 */
class SocialLoginViewModel : ViewModel() {

    /**
     * Repositories are created on first access, not when the view model is built.
     */
    val repository: LoginRepository by lazy {
        RepositoryProvider.loginRepository()
    }
    private val userRepository: UserRepository by lazy {
        RepositoryProvider.userRepository()
    }
    val disposables = io.reactivex.disposables.a_2()

    // 對外
    val loginResults = PublishSubject.create<Resource<Pair<Boolean, String>>>()
    val historyUsers = io.reactivex.subjects.a_2<List<UserInfo>>()
    val errors = PublishSubject.create<Message>()
    val emailLoginStates = io.reactivex.subjects.a_2<Boolean>()

    /**
     * History users are forwarded for the view model's whole lifetime; the subscription joins
     * disposables so onCleared ends it.
     */
    init {
        // 初始歷史資料
        disposables.b(
            userRepository.observeHistoryUsers()
                .doOnNext { users ->
                    historyUsers.onNext(users)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        // Disposes every subscription added to disposables, including the history feed from init.
        disposables.e()
    }

    /**
     * Turns the new-user flag into a Success resource tagged "facebook"; the fragment reads first
     * to choose registration or login tracking.
     */
    private class FacebookLoginMapper :
        Function1<Boolean, Resource<Pair<Boolean, String>>> {

        override fun invoke(
            isNewUser: Boolean
        ):Resource<Pair<Boolean, String>> {
            val data = Pair(
                first = isNewUser,
                second = "facebook"
            )
            return Resource(ResourceStatus.Success, data)
        }
    }

    /**
     * A PublishSubject delivers only to current subscribers, so results sent while nothing is
     * subscribed are dropped.
     */
    private class FacebookLoginObserver(
        private val viewModel: SocialLoginViewModel
    ) :
        (Resource<Pair<Boolean, String>>) -> Unit {

        override fun invoke(
            resource: Resource<Pair<Boolean, String>>
        ) {
            viewModel.loginResults.onNext(resource)
        }
    }

    /**
     * Same mapping as for Facebook, tagged "google".
     */
    private class GoogleLoginMapper :
        (Boolean) -> Resource<Pair<Boolean, String>> {

        override fun invoke(
            isNewUser: Boolean
        ): Resource<Pair<Boolean, String>> {
            val data = Pair(
                first = isNewUser,
                second = "google"
            )
            return Resource(ResourceStatus.Success, data)
        }
    }

    private class GoogleLoginObserver(
        private val viewModel: SocialLoginViewModel
    ) : (Resource<Pair<Boolean, String>>) -> Unit {

        override fun invoke(
            resource: Resource<Pair<Boolean, String>>
        ) {
            viewModel.loginResults.onNext(resource)
        }
    }

    /**
     * Same mapping, tagged "line".
     */
    private class LineLoginMapper : (Boolean) -> Resource<Pair<Boolean, String>> {

        override fun invoke(
            isNewUser: Boolean
        ): Resource<Pair<Boolean, String>> {
            val data = Pair(
                first = isNewUser,
                second = "line"
            )
            return Resource(ResourceStatus.Success, data)
        }
    }

    private class LineLoginObserver(
        private val viewModel: SocialLoginViewModel
    ) : (Resource<Pair<Boolean, String>>) -> Unit {

        override fun invoke(
            resource: Resource<Pair<Boolean, String>>
        ) {
            viewModel.loginResults.onNext(resource)
        }
    }

    private class EmailLoginStateObserver(
        private val viewModel: SocialLoginViewModel
    ) : (Boolean) -> Unit {

        override fun invoke(
            isEnabled: Boolean
        ) {
            viewModel.emailLoginStates.onNext(isEnabled)
        }
    }

    private class EmailLoginErrorHandler(
        private val viewModel: SocialLoginViewModel
    ) : (Throwable) -> Unit {

        override fun invoke(
            throwable: Throwable
        ) {
            // Every failure becomes a Message on errors, with its code and description taken from
            // ErrorParser.
            viewModel.errors.onNext(
                Message(
                    ErrorParser.parse(throwable).code,
                    ErrorParser.parse(throwable).desc
                )
            )
        }
    }
}
