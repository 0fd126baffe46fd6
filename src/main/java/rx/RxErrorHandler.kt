package rx

import io.reactivex.functions.Consumer
import io.reactivex.plugins.RxJavaPlugins

/**
 * Where RxJava hands the errors that no subscriber can take (its plugins' error handler);
 * MatrixApplication sets it at start.
 */
object RxErrorHandler {
    var handler: ((Throwable) -> Unit)? = null
        set(value) {
            field = value
            RxJavaPlugins.setErrorHandler(value?.let { receive -> Consumer<Throwable> { receive(it) } })
        }
}
