package app.framework.common

import android.content.Context
import errors.StatusCodeConverter

/** The text a screen shows for a failed request (StatusCodeConverter), in the form screens call it. */
fun Context.errorMessage(message: String?, code: Int): String = StatusCodeConverter.getErrorMessage(this, message, code)
