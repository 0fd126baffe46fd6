/*
 * Carries out UserService's sign-in, email-code, password and sign-out calls against the network,
 * cache and database held by sources. Each SNS, UUID and email-code login sends a request and
 * chains a follow-up step on the returned AuthModel with flatMap. It then runs a success side
 * effect, passes through ExceptionTransform.serializer, and is wrapped in SingleMap to turn the
 * AuthModel into the caller's result. Email-code login chains into syncLoginData, which stores the
 * token and may pull migration data before the model is emitted. The Message calls map the server
 * reply to Message instead.
 */
package com.elritix.data

import app.model.Message
import app.remote.UserService
import com.elritix.common.transform.ExceptionTransform
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import group.deny.goodbook.common.config.toUserRecord
import io.reactivex.Completable
import io.reactivex.Single
import app.model.User as UserInfo
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.schedulers.Schedulers

/**
 * Every operation reads its network, cache and database from sources, which is public so the
 * closure classes can reach them.
 */
class AuthDataRepository(val sources: CoreStore) : UserService {

    /**
     * Saves the token and, while the user's migration flag in the cache is set,
     * syncs the user's login data (1) or the FM book data (2).
     */
    internal fun syncLoginData(needMigration: Int, token: String, userId: Int): Completable {
        // Only needMigration 1 or 2 does any work; any other value completes at once without
        // storing the token. Example: needMigration 0 returns Completable.complete() and leaves
        // the network token unchanged.
        return when (needMigration) {
            1 -> {
                // The token is stored before the cache flag is checked, so it is set even when the
                // sync is skipped.
                sources.network.setToken(token)
                // A missing cache key reads as true, so a userId with no stored flag gets synced.
                // ignoreElement drops the fetched data after doOnSuccess has handled it, leaving
                // only completion or error.
                if (sources.cache.getBoolean("save_user_migrationData:$userId", true)) {
                    sources.network.api.getUserLoginData()
                            .doOnSuccess(AuthDataRepositorySyncUserLoginDataClosure(this, userId))
                            .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            2 -> {
                sources.network.setToken(token)
                // Uses a separate key with the _FM suffix, so the FM sync is tracked apart from
                // the login-data sync for the same userId.
                if (sources.cache.getBoolean("save_user_migrationData_FM:$userId", true)) {
                    sources.network.api.getFMBookData()
                            .doOnSuccess(AuthDataRepositorySyncFMBookDataClosure(this, userId))
                            .ignoreElement()
                } else {
                    Completable.complete()
                }
            }
            else -> Completable.complete()
        }
    }

    /**
     * The SNS logins share one shape: snsLogin with a platform map, a loginType-aware flatMap
     * step, a success side effect, then SingleMap to a Boolean through the closure objects.
     */
    override fun loginWithFacebook(loginType: Int, facebookToken: String): SingleMap<AuthModel, Boolean> {
        return SingleMap<AuthModel, Boolean>(
                sources.network.api.snsLogin(
                        mapOf(
                                "sns_platform" to "facebook",
                                "access_token" to facebookToken
                        )
                ).flatMap(AuthDataRepositoryLoginWithFacebookClosure(this, loginType))
                        .doOnSuccess(AuthDataRepositoryLoginWithFacebookClosure2(this))
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                AuthDataRepositoryLoginWithFacebookClosure3
        )
    }

    /**
     * Unlike the SNS logins, the result is mapped to a UserInfo rather than a Boolean.
     */
    override fun loginWithUUID(userId: Long, authToken: String, loginType: Int): SingleMap<AuthModel, UserInfo> {
        return SingleMap<AuthModel, UserInfo>(
                sources.network.api.loginWithUUID(AuthUuidModel("", userId, authToken))
                        .flatMap(AuthDataRepositoryLoginWithUUIDClosure(this, loginType))
                        .doOnSuccess(AuthDataRepositoryLoginWithUUIDClosure2(this))
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                AuthDataRepositoryLoginWithUUIDClosure3
        )
    }

    /**
     * Google sends its token under code rather than access_token, unlike the Facebook and Line
     * calls.
     */
    override fun loginWithGoogle(loginType: Int, googleToken: String): SingleMap<AuthModel, Boolean> {
        return SingleMap<AuthModel, Boolean>(
                sources.network.api.snsLogin(
                        mapOf(
                                "sns_platform" to "google",
                                "code" to googleToken
                        )
                ).flatMap(AuthDataRepositoryLoginWithGoogleClosure(this, loginType))
                        .doOnSuccess(AuthDataRepositoryLoginWithGoogleClosure2(this))
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                AuthDataRepositoryLoginWithGoogleClosure3
        )
    }

    /**
     * isAutoRegister is sent as its decimal string, so 1 becomes "1".
     */
    override fun loginWithLine(isAutoRegister: Int, loginType: Int, lineToken: String): SingleMap<AuthModel, Boolean> {
        return SingleMap<AuthModel, Boolean>(
                sources.network.api.snsLogin(
                        mapOf(
                                "sns_platform" to "line",
                                "access_token" to lineToken,
                                "auto_register" to isAutoRegister.toString()
                        )
                ).flatMap(AuthDataRepositoryLoginWithLineClosure(this, loginType))
                        .doOnSuccess(AuthDataRepositoryLoginWithLineClosure2(this))
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                AuthDataRepositoryLoginWithLineClosure3
        )
    }

    /**
     * The flatMap waits for syncLoginData to complete and then re-emits the same AuthModel, so
     * deleteUser runs only after the sync; a sync error fails the whole Single and skips it. The
     * result is the user's firstLogin flag.
     */
    override fun emailCodeLogin(needMigration: Int, email: String, code: String): SingleMap<AuthModel, Boolean> {
        return SingleMap<AuthModel, Boolean>(
                sources.network.api.emailCodeLogin(email, code)
                        .flatMap { authModel ->
                            syncLoginData(needMigration, authModel.token, authModel.user.userId)
                                    .toSingle { authModel }
                        }
                        .doOnSuccess { sources.database.deleteUser(it.toUserRecord(6)) }
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                { it.user.firstLogin }
        )
    }

    override fun checkEmailCodeFromChangeEmail(email: String, code: String): Single<Message> {
        return sources.network.api.checkEmailCodeFromChangeEmail(email, code)
                .map { it.toMessage() }
                .compose(ExceptionTransform.serializer<Message>())
    }

    /**
     * Subscribing runs AuthSignOutAction on the io scheduler, off the subscriber's thread.
     */
    override fun logout(): CompletableSubscribeOn {
        return CompletableSubscribeOn(Completable.fromAction(AuthSignOutAction(this)), Schedulers.io())
    }

    override fun setEmailCode(email: String, code: String, type: String): Single<Message> {
        return sources.network.api.setEmailCode(email, code, type)
                .map(AuthDataRepositorySetEmailCodeClosure)
                .compose(ExceptionTransform.serializer<Message>())
    }

    override fun sendNoLoginCode(email: String, type: String): Single<Message> {
        return sources.network.api.sendNoLoginCode(email, type)
                .map(AuthDataRepositorySendNoLoginCodeClosure)
                .compose(ExceptionTransform.serializer<Message>())
    }

    /**
     * The Boolean result is always true on success; failures arrive as errors, not as false.
     */
    override fun changePass(oldPassword: String, newPassword: String, repeatPassword: String, type: String): SingleMap<AuthModel, Boolean> {
        return SingleMap<AuthModel, Boolean>(
                sources.network.api.changePass(oldPassword, repeatPassword, newPassword, type)
                        .doOnSuccess { sources.database.deleteUser(it.toUserRecord(6)) }
                        .compose(ExceptionTransform.serializer<AuthModel>()),
                { true }
        )
    }

    override fun checkEmailCodeNoLogin(email: String, code: String, type: String): Single<Message> {
        return sources.network.api.checkEmailCodeNoLogin(email, code, type)
                .map { it.toMessage() }
                .compose(ExceptionTransform.serializer<Message>())
    }
}
