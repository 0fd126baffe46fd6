/*
 * Rx Consumer whose action is chosen by kind when an item arrives. Kinds 0 to 6 invoke the target
 * as a function with the item. Any other kind ignores the item and treats the target as the
 * email-binding fragment.
 */
package com.elritix.data

import androidx.fragment.app.Fragment
import app.framework.common.ui.settings.email.bindemail.BindEmailOrForgotPwdFragment
import com.cozyread.app.R
import io.reactivex.functions.Consumer

/**
 * 按 [kind] 分派到对应回调的 Consumer。
 * @param target 回调函数，或绑定邮箱页面
 */
class DispatchingConsumer(
    val target: Any?,
    val kind: Int,
) : Consumer<Any?> {
    override fun accept(p0: Any?) {
        when (kind) {
            0 -> (target as (Any?) -> Any?).invoke(p0)
            1 -> (target as (Any?) -> Any?).invoke(p0)
            2 -> (target as (Any?) -> Any?).invoke(p0)
            3 -> (target as (Any?) -> Any?).invoke(p0)
            4 -> (target as (Any?) -> Any?).invoke(p0)
            5 -> (target as (Any?) -> Any?).invoke(p0)
            6 -> (target as (Any?) -> Any?).invoke(p0)
            else -> {
                // A target of another type throws ClassCastException here, and requireContext and
                // requireActivity throw if the fragment is not attached.
                val fragment: Fragment = target as BindEmailOrForgotPwdFragment
                com.google.android.play.core.assetpacks.ToastUtil.show(
                    fragment.requireContext(),
                    fragment.getString(R.string.email_bind_success),
                )
                fragment.requireActivity().finish()
            }
        }
    }
}
