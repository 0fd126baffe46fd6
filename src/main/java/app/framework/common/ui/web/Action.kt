/*
 * Lists the four commands the web menu sends to its host.
 */
package app.framework.common.ui.web

enum class Action {
    REFRESH,
    BACK,
    FORWARD,
    REPORT,
}
