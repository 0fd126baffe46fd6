package app.framework.common.ui.settings.account

import androidx.activity.v_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.ThrowableConsumer
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.genre.more.SpanSizeLookupTwo
import app.framework.common.ui.message.FunctionConsumer
import app.framework.common.ui.payment.LambdaConsumer
import app.framework.common.ui.reader.ConsumerDispatcher
import app.framework.common.ui.reader_group.TagConsumerFunction
import app.framework.common.ui.search.hint.ModelRunnable
import com.elritix.data.UserDataRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.g_2
import io.reactivex.internal.operators.flowable.f_2
import io.reactivex.internal.operators.single.d_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.internal.operators.single.k_2
import io.reactivex.subjects.PublishSubject
import app.model.BindAccount
import app.model.BindAccount2
import app.model.UserInfo
import resource.Resource
import resource.ResourceStatus

/**
 * Holds the account screen's bind, unbind and user info results as subjects; every subscription it
 * starts is kept in one container and ended together.
 */
class AccountSettingViewModel(private val repository: UserDataRepository) : ViewModel() {

    /**
     * Every subscription started here is added to this container so onCleared can end them all at
     * once.
     */
    private val disposables = CompositeDisposable()

    val bindResultSubject = PublishSubject<Resource<List<BindAccount>>>()
    val unbindResultSubject = PublishSubject<Resource<String>>()
    val bindAccountsSubject = PublishSubject<List<BindAccount>>()
    val userInfoSubject = io.reactivex.subjects.a_2<UserInfo>()
    /**
     * Starts as an empty list rather than null; it is replaced by the refreshed list whenever
     * refreshBindAccounts runs with bind set to false.
     */
    var bindAccounts: List<BindAccount>? = emptyList()

    /**
     * Both loads start as soon as the model is built, so subscribers that attach later miss the
     * first bound-accounts list on the publish subject.
     */
    init {
        val bindAccountsDisposable = d_2(repository.getBindAccounts(), FunctionConsumer(22) { response: BindAccount2 ->
            bindAccountsSubject.onNext(response.accounts)
        }).i()
        disposables.b(bindAccountsDisposable)

        disposables.b(
                f_2(repository.getUserInfo(), TagConsumerFunction(12) { userInfo: UserInfo ->
                    userInfoSubject.onNext(userInfo)
                }, Functions.d, Functions.c).g()
        )
    }

    override fun onCleared() {
        disposables.e()
    }

    fun doBindAccount(platform: String, token: String) {
        // Loading is sent before the request starts, so the screen shows progress even if the call
        // fails at once.
        bindResultSubject.onNext(Resource(ResourceStatus.Loading, null))
        val completable = repository.bindAccount(platform, token)
        // A failed bind is reported as an Error resource carrying a code and description taken
        // from the throwable, with no data.
        val bindAccount = { e: Throwable ->
            val code = v_2.a(e, "it", e)
            val desc = androidx.activity.j_2.e(e, "desc")
            bindResultSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
        }
        val withErrorHandler = g_2(completable, ConsumerDispatcher(bindAccount, 18), Functions.c)
        // When the bind completes, the model's runnable runs; no success value is sent from here.
        disposables.b(g_2(withErrorHandler, Functions.d, ModelRunnable(this, 1)).e())
    }

    // With bind set the result goes to the bind subject; otherwise the list is cached and the unbind succeeds.
    fun refreshBindAccounts(bind: Boolean) {
        val mapped = j_2(repository.getBindAccounts(), ThrowableConsumer(13) { response: BindAccount2 ->
            Resource(ResourceStatus.Success, response.accounts)
        })
        // The mapped result gets a fallback so a failed refresh still produces a resource instead
        // of ending the stream.
        val withFallback = k_2(mapped, SpanSizeLookupTwo(7), null)
        disposables.b(
                d_2(withFallback, LambdaConsumer(24) { resource: Resource<List<BindAccount>> ->
                    when (bind) {
                        true -> bindResultSubject.onNext(resource)
                        false -> {
                            // A null data value is stored as is, replacing the earlier list.
                            bindAccounts = resource.data
                            // Unbind success is reported only after the refreshed list has been
                            // cached, so readers see the new list.
                            unbindResultSubject.onNext(Resource(ResourceStatus.Success, ""))
                        }
                    }
                }).i()
        )
    }

    class ViewModelFactory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only this model class is built; any other class asked for makes the factory throw.
            if (modelClass.isAssignableFrom(AccountSettingViewModel::class.java)) {
                return AccountSettingViewModel(RepositoryProvider.provideUserDataRepository()) as T
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
