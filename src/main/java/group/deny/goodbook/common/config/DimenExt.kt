package group.deny.goodbook.common.config

// The reader's number forms of DimenUtils: 20f.dp(), 16.dpToPx(), 14f.sp().
fun Float.dp(): Float = DimenUtils.dpToPx(this)
fun Float.dpToPx(): Float = DimenUtils.dpToPx(this)
fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)
fun Float.sp(): Float = DimenUtils.spToPx(this)
