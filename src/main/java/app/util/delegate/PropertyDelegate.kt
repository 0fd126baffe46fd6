/*
 * Declares no members; it only carries owner and value type parameters.
 */
package app.util.delegate

interface PropertyDelegate<T, V>
