package solnero

/** Container of listeners. */
internal class ListenerHolder {
    /**
     * Stored as a view tag; list order decides the reverse release order.
     */
    val listeners = ArrayList<SolneRoListener>()
}
