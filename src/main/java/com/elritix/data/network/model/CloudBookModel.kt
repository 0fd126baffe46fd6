package com.elritix.data.network.model

/**
 * One entry of the cloud bookshelf: a single book ([CloudBookShelfModel]) or a folder of books
 * ([CloudBookShelfFolderModel]).
 */
abstract class CloudBookModel
