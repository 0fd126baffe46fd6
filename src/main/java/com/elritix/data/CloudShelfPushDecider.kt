/*
 * Starts a full cloud shelf push for the section when needPush is true, and otherwise completes
 * immediately.
 */
package com.elritix.data

import io.reactivex.Completable

class CloudShelfPushDecider(
    private val repository: BookShelfDataRepository,
    private val section: String?
) : (Boolean) -> Completable {
    override fun invoke(needPush: Boolean) =
        if (needPush) repository.pushCloudBookShelfAll(section) else Completable.complete()
}
