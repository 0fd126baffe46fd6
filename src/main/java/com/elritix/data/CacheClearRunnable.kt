/*
 * An Rx Action that clears the repository data source's cache when run.
 */
package com.elritix.data

import io.reactivex.functions.Action

class CacheClearRunnable(val repository: BookDataRepository) : Action {
    override fun run() {
        repository.dataSource.clearCache()
    }
}
