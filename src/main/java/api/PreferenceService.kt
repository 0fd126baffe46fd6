/*
 * Two Retrofit POST calls, each sending its model as the request body and returning the server's
 * MessageModel in a Single, so no request goes out until something subscribes.
 */
package api

import com.elritix.common.network.model.MessageModel
import com.elritix.data.preference.network.model.PrefersModel
import com.elritix.data.preference.network.model.ReadPrefersModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The reading-preference endpoints that PreferenceDataRepository calls.
 */
interface PreferenceService {

    @POST("v1/user.save_prefers")
    fun saveUserPrefers(@Body model: PrefersModel): Single<MessageModel>

    @POST("v1/user.save_reading_prefers")
    fun saveUserReadingPreference(@Body model: ReadPrefersModel): Single<MessageModel>
}
