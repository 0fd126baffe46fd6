package app.api.http

import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A GET endpoint, relative to the base URL.
 */
typealias Endpoint = GET

/**
 * A query parameter of an [Endpoint].
 */
typealias QueryParam = Query
