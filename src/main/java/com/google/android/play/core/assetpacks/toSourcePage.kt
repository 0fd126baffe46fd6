package com.google.android.play.core.assetpacks

import app.model.Pagination
import com.elritix.common.network.model.PaginationModel

/**
 * A page of the server as the app pages it: [items] gives the mapped data, the total and the
 * next offset and id pass through as they come.
 */
fun <T, R> PaginationModel<T>.toSourcePage(items: () -> List<R>): Pagination<R> =
    Pagination(items(), total, next, nextToken)
