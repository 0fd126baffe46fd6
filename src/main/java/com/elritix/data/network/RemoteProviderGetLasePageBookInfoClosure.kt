/*
 * Unwraps a base data wrapper to the last page book info it carries and discards the envelope.
 */
package com.elritix.data.network

import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.LastPageBookInfoModel

internal object RemoteProviderGetLasePageBookInfoClosure :
    (BaseDataModel<LastPageBookInfoModel>) -> LastPageBookInfoModel {
    override fun invoke(it: BaseDataModel<LastPageBookInfoModel>): LastPageBookInfoModel = it.data
}
