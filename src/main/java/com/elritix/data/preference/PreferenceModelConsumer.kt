package com.elritix.data.preference

import com.elritix.data.preference.network.model.PreferenceModel

/**
 * A no-op callback for places that require a consumer of a loaded PreferenceModel.
 */
internal object PreferenceModelConsumer : (PreferenceModel) -> Unit {
    override fun invoke(it: PreferenceModel) {
        // Does nothing with the loaded model.
    }
}
