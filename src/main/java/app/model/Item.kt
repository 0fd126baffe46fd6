package app.model

/**
 * 标签 Model   tagType ： 0分类 1标签
 */
data class Item(
        val isSelect: Int,
        val sectionId: Int,
        val tagTitle: String,
        val tagType: Int,
        val tagValue: String
)
