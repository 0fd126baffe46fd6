/*
 * Describes one reading-preference class with an integer flag for its checked state.
 */
package preference

data class Prefer(
    val classId: Int,
    val className: String,
    val isChecked: Int,
)
