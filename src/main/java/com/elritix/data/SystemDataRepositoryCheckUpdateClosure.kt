/*
 * Builds VersionUpdateInfo from an app version response, passing only content, versionName and
 * title.
 */
package com.elritix.data

import app.model.VersionUpdateInfo
import com.elritix.data.network.model.AppVersionModel

internal object SystemDataRepositoryCheckUpdateClosure : (AppVersionModel) -> VersionUpdateInfo {
    override fun invoke(it: AppVersionModel): VersionUpdateInfo {
        return VersionUpdateInfo(it.content, it.versionName, it.title)
    }
}
