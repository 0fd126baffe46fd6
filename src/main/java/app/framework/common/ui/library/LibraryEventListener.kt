/*
 * Callback for library book actions, given by action code, list position and name, and for refresh
 * requests.
 */
package app.framework.common.ui.library

interface LibraryEventListener {

    fun onBookAction(action: Int, position: Int, name: String)

    fun onRefresh()
}
