/*
 * Stateless mapper that delegates each system warning conversion to the map extension.
 */
package com.elritix.data

import app.mapper.map
import com.elritix.data.network.model.ActOperationModel
import com.elritix.domain.model.ActOperation

internal object SystemDataRepositoryRequestSystemWarnClosure : (ActOperationModel) -> ActOperation {
    override fun invoke(it: ActOperationModel) = it.map()
}
