package app.remote

import app.model.Message
import app.reactive.ApiSingle
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.j_2

interface UserService {
    /**
     * Most calls here take the session token explicitly rather than reading it from a stored
     * session.
     */
    fun getUserInfoById(id: Int, token: String): j_2<*, *>
    /**
     * Login, register, resetPassword and signIn all yield an ApiSingle of Message, unlike the
     * other calls.
     */
    fun login(account: String, password: String): ApiSingle<Message>
    fun updateProfile(id: Int, nick: String, avatar: String): j_2<*, *>
    fun register(account: String, password: String): ApiSingle<Message>
    fun getUserCoins(id: Int, token: String): j_2<*, *>
    fun bindPhone(phone: String, code: String, password: String, token: String): j_2<*, *>
    fun sendPayment(amount: Long, currency: String, type: Int): j_2<*, *>
    fun getUserTask(id: Int, taskType: Int, token: String): j_2<*, *>
    fun resetPassword(phone: String, code: String, password: String): ApiSingle<Message>
    /**
     * Returns a completable, so logout reports only completion or failure, with no value.
     */
    fun logout(): CompletableSubscribeOn
    fun signIn(account: String, password: String, token: String): ApiSingle<Message>
}
