/*
 * Rx Function that picks its mapping by kind. Kind 0 routes the input through the push-shelf
 * closure's applyFunction together with the target. Every other kind, including values above 12,
 * just invokes the target on the input and returns its result.
 */
package com.elritix.data

import io.reactivex.functions.Function

/**
 * 按 [kind] 分派到对应映射的 Function。
 * @param target 映射函数
 */
class DispatchingFunction(
    val kind: Int,
    val target: (Any?) -> Any?,
) : Function<Any?, Any?> {
    override fun apply(p0: Any?): Any? {
        when (kind) {
            0 -> return BookShelfDataRepositoryPushCloudBookShelfAllWithResponseClosure2.applyFunction(target, p0)
            1 -> return target.invoke(p0)
            2 -> return target.invoke(p0)
            3 -> return target.invoke(p0)
            4 -> return target.invoke(p0)
            5 -> return target.invoke(p0)
            6 -> return target.invoke(p0)
            7 -> return target.invoke(p0)
            8 -> return target.invoke(p0)
            9 -> return target.invoke(p0)
            10 -> return target.invoke(p0)
            11 -> return target.invoke(p0)
            12 -> return target.invoke(p0)
            else -> return target.invoke(p0)
        }
    }
}
