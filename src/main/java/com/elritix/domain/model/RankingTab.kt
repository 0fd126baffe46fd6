/*
 * Serializable ranking tab that groups RankingSelect options under a type id and title, plus group
 * fields.
 */
package com.elritix.domain.model

import java.io.Serializable

data class RankingTab(
    val iconUrl: String,
    val iconUrlActive: String,
    val rankingSelectList: List<RankingSelect>,
    val rankTypeId: Int,
    val rankTypeTitle: String,
    val rankGroupId: Int,
    val rankGroupTitle: String
) :
    Serializable {
    /**
     * For tabs without a group: rankGroupId becomes 0 and rankGroupTitle an empty string.
     */
    constructor(
        iconUrl: String,
        iconUrlActive: String,
        rankingSelectList: List<RankingSelect>,
        rankTypeId: Int,
        rankTypeTitle: String
    ) : this(iconUrl, iconUrlActive, rankingSelectList, rankTypeId, rankTypeTitle, 0, "")
}
