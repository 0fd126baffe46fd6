package local

import storage.DatabaseHolder

/** The local source of the SearchStore: the search history database. */
class SearchLocalSource(val databaseHolder: DatabaseHolder)
