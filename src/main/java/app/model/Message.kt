/*
 * Status record; the two-argument constructor leaves message empty and rewardValue at 0.
 */
package app.model

data class Message(
    val code: Int,
    val desc: String,
    val message: String,
    val rewardValue: Int
){
    constructor(code: Int, desc: String) : this(code, desc, "", 0)
}
