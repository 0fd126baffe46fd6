package group.deny.goodbook.common.config

// The reader's number forms of DimenUtils: 20f.dp(), 16.dpToPx(), 14f.sp().
fun Float.dp(): Float = DimenUtils.dpToPx(this)
fun Float.dpToPx(): Float = DimenUtils.dpToPx(this)
fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)
fun Float.sp(): Float = DimenUtils.spToPx(this)

/** 16.dp: dp to whole pixels. */
val Int.dp: Int get() = DimenUtils.dpToPx(this)

/** The index of the first item that matches, or -1 (as indexOfFirst). */
@JvmName("findIndexIn")
fun <T> List<T>.findIndex(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)

fun <T> findIndex(list: List<T>, predicate: (T) -> Boolean): Int = list.indexOfFirst(predicate)

/** Index of the first element that matches, or -1. */
fun <T> List<T>.indexOfFirstMatch(predicate: (T) -> Boolean): Int = indexOfFirst(predicate)
