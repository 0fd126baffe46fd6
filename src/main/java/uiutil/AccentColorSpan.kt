package uiutil

import android.text.style.ForegroundColorSpan

/** Colours a countdown's digits in the accent colour. */
class AccentColorSpan(color: Int) : ForegroundColorSpan(color)
