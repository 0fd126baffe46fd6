/*
 * Serializable account balance with coin and premium counts plus gold and cash totals and amounts
 * remaining.
 */
package com.elritix.domain.model

import java.io.Serializable

data class Balance(
    val coin: Int,
    val premium: Int,
    val goldTotal: Int,
    val goldRemain: Int,
    val cashTotal: Int,
    val cashRemain: Int
) : Serializable
