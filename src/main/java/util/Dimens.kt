package util

import group.deny.goodbook.common.config.DimenUtils

/** dp to pixels on this device (8.dpToPx() is 8 dp in px). */
fun Int.dpToPx(): Int = DimenUtils.dpToPx(this)
