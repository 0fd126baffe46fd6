/*
 * Pairs a device's bound flag with its binding token.
 */
package app.model

data class BindDevice(
    val isBound: Boolean, // 是否已绑定
    val token: String // 绑定token码
)
