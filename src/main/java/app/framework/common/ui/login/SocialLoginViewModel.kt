/*
 * Runs Google, Facebook and Line sign-in requests and publishes their progress on loginResults,
 * and also relays stored users to historyUsers. Each login call emits a loading resource at once.
 * The provider's mapper then turns the request's new-user flag into a Success pair of that flag
 * and the provider name, and the matching observer pushes it to the same subject. A failed request
 * becomes an Error resource with the parsed code and description. Every subscription goes into one
 * CompositeDisposable, which is disposed when the ViewModel is cleared. Because the subjects are
 * PublishSubjects, subscribers see only events emitted after they subscribe.
 */
package app.framework.common.ui.login

import androidx.lifecycle.ViewModel
import app.framework.common.injection.RepositoryProvider
import app.model.Message
import app.model.User as UserInfo
import app.remote.UserService as LoginRepository
import com.elritix.data.UserDataRepository as UserRepository
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus
import errors.ErrorParser

class SocialLoginViewModel : ViewModel() {

    val repository: LoginRepository by lazy {
        RepositoryProvider.provideAuthRepository()
    }
    private val userRepository: UserRepository by lazy {
        RepositoryProvider.provideUserRepository()
    }
    /**
     * Holds the init subscription and every login request; once onCleared disposes it, pending
     * results are no longer delivered.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    // 對外
    val loginResults = PublishSubject.create<Resource<Pair<Boolean, String>>>()
    val historyUsers = io.reactivex.subjects.PublishSubject.create<List<UserInfo>>()
    val errors = PublishSubject.create<Message>()
    val emailLoginStates = io.reactivex.subjects.PublishSubject.create<Boolean>()
    /**
     * Returns the same subject as loginResults, not a copy.
     */
    val loginResult get() = loginResults

    /**
     * Each call starts an independent request, so calling twice can emit two results in either
     * order.
     */
    fun doGoogleLogin(token: String) =
        signIn(repository.loginWithGoogle(0, token).map(GoogleLoginMapper()::invoke), GoogleLoginObserver(this))

    fun doFacebookLogin(token: String) =
        signIn(repository.loginWithFacebook(0, token).map(FacebookLoginMapper()::invoke), FacebookLoginObserver(this))

    fun doLineLogin(token: String) =
        signIn(repository.loginWithLine(1, 0, token).map(LineLoginMapper()::invoke), LineLoginObserver(this))

    /** Loading first, then the mapped result, or an Error resource with the parsed code and desc. */
    private fun signIn(
        request: io.reactivex.Single<Resource<Pair<Boolean, String>>>,
        observer: (Resource<Pair<Boolean, String>>) -> Unit
    ) {
        // Emitted before subscribing, so subscribers see this state ahead of any result, even one
        // that completes immediately.
        loginResults.onNext(Resource(ResourceStatus.Loading2, null))
        disposables.add(request.subscribe({ observer(it) }) {
            // Errors never reach the provider observer; they become an Error status with null
            // data, so the provider name is lost.
            val error = ErrorParser.parse(it)
            loginResults.onNext(Resource(ResourceStatus.Error(error.code, error.desc), null))
        })
    }

    /**
     * Subscribes as soon as the ViewModel is built and forwards every user list the repository
     * emits until onCleared.
     */
    init {
        // 初始歷史資料
        disposables.add(
            userRepository.observeUsers()
                .doOnNext { users ->
                    historyUsers.onNext(users)
                }
                .subscribe()
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * The three mappers differ only in the provider name they pair with the flag: "facebook",
     * "google" or "line".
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
     * The three observers are identical apart from their type; each forwards the resource
     * unchanged to loginResults.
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

    /**
     * Forwards the given flag to emailLoginStates.
     */
    private class EmailLoginStateObserver(
        private val viewModel: SocialLoginViewModel
    ) : (Boolean) -> Unit {

        override fun invoke(
            isEnabled: Boolean
        ) {
            viewModel.emailLoginStates.onNext(isEnabled)
        }
    }

    /**
     * Parses the throwable twice, once for the code and once for the description, and publishes
     * both as a Message on errors.
     */
    private class EmailLoginErrorHandler(
        private val viewModel: SocialLoginViewModel
    ) : (Throwable) -> Unit {

        override fun invoke(
            throwable: Throwable
        ) {
            viewModel.errors.onNext(
                Message(
                    ErrorParser.parse(throwable).code,
                    ErrorParser.parse(throwable).desc
                )
            )
        }
    }
}
