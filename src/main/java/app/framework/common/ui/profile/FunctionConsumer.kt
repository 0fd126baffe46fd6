/*
 * Adapts a Kotlin function on users to an RxJava Consumer, forwarding each accepted user to it.
 */
package app.framework.common.ui.profile

import io.reactivex.functions.Consumer
import app.model.User as UserInfo

private class FunctionConsumer(
    function: (UserInfo) -> Unit,
) : Consumer<UserInfo> {
    private val function = function
    override fun accept(p1: UserInfo) {
        function.invoke(p1)
    }
}
