/*
 * Typeface choices for reader text, with ordinals following the declaration order.
 */
package app.framework.common.ui.reader

enum class TextFontType {
    SYSTEM, LATO, LIBRE
}
