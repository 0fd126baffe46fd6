package app.framework.common


// index tells the call sites apart; every one of them forwards straight to callback
class ThrowableConsumer<T>(private val index: Int, private val callback: (Any?) -> T) : io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Predicate<Any?>, io.reactivex.functions.Function<Any?, T> {
    override fun accept(value: Any?) {
        callback(value)
    }

    override fun apply(value: Any): T = callback(value)

    /**
     * callback must return a Boolean here; any other result fails the cast.
     */
    override fun test(value: Any): Boolean = callback(value) as Boolean
}
