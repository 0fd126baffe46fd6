package remote

import api.SearchApi

/** The remote source of the SearchStore: the search endpoints. */
class SearchRemoteSource(val api: SearchApi)
