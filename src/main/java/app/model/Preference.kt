/*
 * Wraps a BookLabel list; the list itself stays mutable despite val.
 */
package app.model

data class Preference(val list: MutableList<BookLabel>)
