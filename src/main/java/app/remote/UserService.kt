package app.remote

import app.model.Message
import app.model.User
import app.reactive.ApiSingle
import com.elritix.data.network.model.AuthModel
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleMap as j_2

interface UserService {
    /**
     * The sign-in calls take the platform's token explicitly and emit whether the account is new.
     */
    fun loginWithFacebook(loginType: Int, facebookToken: String): j_2<AuthModel, Boolean>
    /**
     * checkEmailCodeFromChangeEmail, sendNoLoginCode, setEmailCode and checkEmailCodeNoLogin all
     * yield an ApiSingle of Message, unlike the other calls.
     */
    fun checkEmailCodeFromChangeEmail(email: String, code: String): ApiSingle<Message>
    fun emailCodeLogin(needMigration: Int, email: String, code: String): j_2<AuthModel, Boolean>
    fun sendNoLoginCode(email: String, type: String): ApiSingle<Message>
    fun loginWithGoogle(loginType: Int, googleToken: String): j_2<AuthModel, Boolean>
    fun changePass(oldPassword: String, newPassword: String, repeatPassword: String, type: String): j_2<AuthModel, Boolean>
    fun loginWithUUID(userId: Long, authToken: String, loginType: Int): j_2<AuthModel, User>
    fun loginWithLine(isAutoRegister: Int, loginType: Int, lineToken: String): j_2<AuthModel, Boolean>
    fun setEmailCode(email: String, code: String, type: String): ApiSingle<Message>
    /**
     * Returns a completable, so logout reports only completion or failure, with no value.
     */
    fun logout(): CompletableSubscribeOn
    fun checkEmailCodeNoLogin(email: String, code: String, type: String): ApiSingle<Message>
}
