/*
 * Closed set of singleton placement values, where plus pairs two of them into a list.
 */
package app.highlight

sealed class Gravity {
    object Start : Gravity()
    object Center : Gravity()
    object End : Gravity()
    object Left : Gravity()
    object Top : Gravity()
    object Right : Gravity()
    object Middle : Gravity()
    object Bottom : Gravity()

    // 合并两个Gravity对象
    operator fun plus(locationGravity: Gravity): List<Gravity> = combineWith(locationGravity)

    /**
     * Keeps order and duplicates, with the receiver first: Start + Start gives [Start, Start], and
     * Top + Left gives [Top, Left].
     */
    fun combineWith(locationGravity: Gravity): List<Gravity> {
        return listOf(this, locationGravity)
    }
}
