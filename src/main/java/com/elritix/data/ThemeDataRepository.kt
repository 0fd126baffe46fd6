package com.elritix.data

/**
 * The reader's theme configs as the server would send them. Holds no members; its closures take it
 * only as a constructor argument.
 */
class ThemeDataRepository
