package com.elritix.data

/** Whether a save time was stored: 0 means nothing is cached under that key. */
fun Long.isValidTimestamp(): Boolean = this > 0L
