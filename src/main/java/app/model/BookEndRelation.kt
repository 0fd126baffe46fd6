/*
 * Holds a related-book entry that Gson parses from JSON, mapping its snake_case keys onto
 * camelCase properties.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * title and copyWriting have no SerializedName, so Gson matches their JSON keys by the exact
 * property names.
 */
data class BookEndRelation(
    @SerializedName("relation_book_id") val relationBookId: String, // 关联的书籍 ID
    @SerializedName("deep_link") val deepLink: String,        // 原生跳转协议
    @SerializedName("book_name") val bookName: String,        // 书籍名称
    @SerializedName("book_status") val bookStatus: Int,
    @SerializedName("total_pv") val totalPv: String,             // 阅读人数
    @SerializedName("source_total_pv") val sourceTotalPv: Int, // 阅读人数 数字
    val title:String,
    val copyWriting:String
)
