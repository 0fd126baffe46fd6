/*
 * Only nests a three-value State enum; the class has no other members.
 */
package app.framework.common.widgets

class AppBarStateChangeListener {
    enum class State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }
}
