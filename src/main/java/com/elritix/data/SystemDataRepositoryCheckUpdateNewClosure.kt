/*
 * Copies the nine shown fields of a new-style version response, in the same order, into
 * AppVersionNew without transforming any value.
 */
package com.elritix.data

import app.model.AppVersionNew
import com.elritix.data.network.model.AppVersionNewModel

internal object SystemDataRepositoryCheckUpdateNewClosure : (AppVersionNewModel) -> AppVersionNew {
    override fun invoke(it: AppVersionNewModel) = AppVersionNew(
        it.content,
        it.downloadUrl,
        it.forcedUpdate,
        it.siteName,
        it.title,
        it.updateVersion,
        it.version,
        it.versionCode,
        it.abTest
    )
}
