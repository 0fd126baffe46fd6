package app.framework.common.ui.rewards

import jd.ChapterResult

import nd.ErrorMapper

/**
 * For any type other than 0, a callback result that is not a ChapterResult throws
 * ClassCastException.
 */
class SwitchedFunction(
    private val type: Int,
    private val callback: (Any?) -> Any?
) :ErrorMapper {
    override fun apply(
        error: Any?
    ): Any? {
        return when (type) {
            0 -> {
                callback(error)
            }
            else -> {
                callback(error) as ChapterResult
            }
        }
    }
}
