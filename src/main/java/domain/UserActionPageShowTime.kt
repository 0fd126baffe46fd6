package domain

/**
 * The stored show record of one popup: when it was last shown (epoch seconds, 0 for never) and
 * the popup's id.
 */
class UserActionPageShowTime(val showCount: Int, val id: Int)
