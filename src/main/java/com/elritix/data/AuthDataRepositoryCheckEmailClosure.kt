/*
 * Converts an EmailCheckModel into the app's EmailCheck, carrying over only its exists flag.
 */
package com.elritix.data

import app.model.EmailCheck
import com.elritix.data.network.model.EmailCheckModel

internal object AuthDataRepositoryCheckEmailClosure : (EmailCheckModel) -> EmailCheck {
    override fun invoke(it: EmailCheckModel): EmailCheck {
        return EmailCheck(it.exists)
    }
}
