package com.elritix.data.network.request

/**
 * One entry of a shelf sync request: a single book ([BookShelfSyncBookModel]) or a folder
 * ([BookShelfSyncFolderModel]).
 */
abstract class ShelfItem
