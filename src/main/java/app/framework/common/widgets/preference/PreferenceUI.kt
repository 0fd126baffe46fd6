/*
 * Holds one preference tag's size, label, check state and position, and next links to the
 * following node, so nodes form a chain.
 */
package app.framework.common.widgets.preference

data class PreferenceUI(
    val height : Int = 0,
    val textSize : Float = 0f,
    var isBig : Boolean = false,
    var tagType : Int = 0,
    var tagValue : String = "",
    var name : String = "",
    var checked : Boolean = false,
    var width : Float = 0f,
    var x: Int = PreferenceBubbleView.DEFAULT_VALUE,   // x坐标
    var y: Int = PreferenceBubbleView.DEFAULT_VALUE,   // y坐标
    var next: PreferenceUI? = null //下一个节点
)
