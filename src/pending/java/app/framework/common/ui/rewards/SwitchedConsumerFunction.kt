package app.framework.common.ui.rewards

import jd.ChapterResult

import nd.Consumer
import nd.ErrorMapper

/**
 * accept ignores the callback result for all types. In apply, type 0 returns the callback result
 * as is. Types 1 and above cast it to ChapterResult, and any other result throws
 * ClassCastException.
 */
class SwitchedConsumerFunction(
  private val type: Int,
  private val callback: (Any?) -> Any?
) : Consumer<Any?>,ErrorMapper {

    override fun accept(data: Any?) {
        when (type) {
            0 -> {
                callback.invoke(data)
            }
            1 -> {
                callback.invoke(data)
            }
            else -> {
                callback.invoke(data)
            }
        }
    }

    override fun apply(
        error: Any?
    ): Any? {
        return when (type) {
            0 -> {
                callback(error)
            }
            1 -> {
                callback(error) as ChapterResult
            }
            else -> {
                callback(error) as ChapterResult
            }
        }
    }
}
