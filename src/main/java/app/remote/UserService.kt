package app.remote

import app.model.Message
import app.model.User
import io.reactivex.Single
import com.elritix.data.network.model.AuthModel
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleMap

interface UserService {
    /**
     * The sign-in calls take the platform's token explicitly and emit whether the account is new.
     */
    fun loginWithFacebook(loginType: Int, facebookToken: String): SingleMap<AuthModel, Boolean>
    /**
     * checkEmailCodeFromChangeEmail, sendNoLoginCode, setEmailCode and checkEmailCodeNoLogin all
     * yield an Single of Message, unlike the other calls.
     */
    fun checkEmailCodeFromChangeEmail(email: String, code: String): Single<Message>
    fun emailCodeLogin(needMigration: Int, email: String, code: String): SingleMap<AuthModel, Boolean>
    fun sendNoLoginCode(email: String, type: String): Single<Message>
    fun loginWithGoogle(loginType: Int, googleToken: String): SingleMap<AuthModel, Boolean>
    fun changePass(oldPassword: String, newPassword: String, repeatPassword: String, type: String): SingleMap<AuthModel, Boolean>
    fun loginWithUUID(userId: Long, authToken: String, loginType: Int): SingleMap<AuthModel, User>
    fun loginWithLine(isAutoRegister: Int, loginType: Int, lineToken: String): SingleMap<AuthModel, Boolean>
    fun setEmailCode(email: String, code: String, type: String): Single<Message>
    /**
     * Returns a completable, so logout reports only completion or failure, with no value.
     */
    fun logout(): CompletableSubscribeOn
    fun checkEmailCodeNoLogin(email: String, code: String, type: String): Single<Message>
}
