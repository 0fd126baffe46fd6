/*
 * Describes one top-three reward entry: its count, user ID, avatar and name.
 */
package app.model

data class RewardTopThreeItem(
    val num: Int,
    val userId: Int,
    val avatarUrl: String,
    val name: String
)
