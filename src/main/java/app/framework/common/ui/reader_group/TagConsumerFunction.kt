/*
 * Wraps one lambda as both an RxJava Consumer and an RxJava Function. accept calls it for every
 * type and ignores the result. apply returns the result cast according to type: 0 to Message, 1 to
 * PostCommentResult, 2 to DedicatedDataModel, and any other value to List.
 */
package app.framework.common.ui.reader_group

import com.elritix.data.network.model.DedicatedDataModel
import app.comment.model.PostCommentResult
import app.model.Message
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class TagConsumerFunction(val type: Int, val function: (Any) -> Any) : Consumer<Any>,
    Function<Any, Any> {
    override fun accept(t: Any) {
        // Every branch makes the same call, so type does not change what accept does.
        when (type) {
            0 -> {
                function(t)
            }
            1, 2, 3 -> {
                function(t)
            }
            4, 5, 6,7 -> {
                function(t)
            }
            8 -> {
                function(t)
            }
            9 -> {
                function(t)
            }
            10, 11, 12 -> {
                function(t)
            }
            13 -> {
                function(t)
            }
            14 -> {
                function(t)
            }
            15 -> {
                function(t)
            }
            16 -> {
                function(t)
            }
            17 -> {
                function(t)
            }
            else -> {
                function(t)
            }
        }
    }

    /**
     * A result of the wrong class makes the cast throw ClassCastException; for List only the outer
     * type is checked, not its elements.
     */
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                function(t) as Message
            }
            1 -> {
                function(t) as PostCommentResult
            }
            2 -> {
                function(t) as DedicatedDataModel
            }
            else -> {
                function(t) as List<*>
            }
        }
    }
}
