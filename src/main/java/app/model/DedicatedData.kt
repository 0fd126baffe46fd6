/*
 * Pairs a book with an event. selected lies outside equals, hashCode and copy.
 */
package app.model

data class DedicatedData (val book: DedicatedBook, val event: DedicatedEvent) {
    var selected: Boolean = false
}
