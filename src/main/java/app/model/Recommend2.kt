package app.model

/**
 * 推荐页分块 Model
 */
data class Recommend2(

        // 块タイトル
        val name: String,
        // リスト
        val data: List<RecommendBook>,
        // 現在の跳转先タイプ
        val type: Int,
        val limitTime: Long,
        // 種類によって変わる
        val id: Int
)
