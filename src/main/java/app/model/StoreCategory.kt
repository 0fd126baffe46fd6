package app.model

/**
 * 书城分类对象 Model
 */
data class StoreCategory(
        val name: String,//类型名
        val id: String,//类型Id
        val cover: String,//显示图片
        val type: Int//跳转类型
)
