package app.framework.common.ui.activitycenter

/**
 * Forwards Rx callbacks to [function]; [kind] identifies the call site.
 */
class CallbackWrapper(
    val kind: Int,
    val function: (Any?) -> Any?,
) : io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    /**
     * Used as a consumer: the function's result is dropped.
     */
    override fun accept(t: Any?) {
        function(t)
    }

    /**
     * Used as a mapper: the function's result is returned unchanged.
     */
    override fun apply(t: Any): Any {
        return function(t)!!
    }
}
