/*
 * Pairs a list of ActOperation values with one Int total field.
 */
package app.model

import com.elritix.domain.model.ActOperation

data class ActOperationList(
        val list: List<ActOperation>,
        val total: Int
)
