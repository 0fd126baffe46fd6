/*
 * Turns text with inline tags into styled text in two steps. parse splits the source into plain,
 * link (<a:value>) and colour (<c:color>) tokens. buildSpannable then applies each opening tag's
 * span to the plain token that follows it. Closing tags produce no token and only end the plain
 * text before them. parse must run before buildSpannable, which otherwise returns empty text, and
 * link spans hold this parser so that clicks reach its current listener.
 */
package group.deny.app.util

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

class SpannableTextParser(
    val source: String
) {
    companion object {
        private val TAG_PATTERN = Regex("<(/)?\\s*([ac])\\s*:?\\s*([^><]*\\s*)>")
    }

    // 数据类型
    data class Token(
        val type: Int,
        val prefix: String,
        val value: String
    )


    private val tokens = arrayListOf<Token>()

    /**
     * 解析 Text
     */
    fun parse() {
        /**
         * For example, "Hi <a:42>here</a> now" yields plain "Hi ", link 42, plain "here" and plain
         * " now", and only "here" gets the link span.
         */
        this.tokens.clear()
        val source = this.source
        var lastIndex = 0
        // 获取标签 <a:123>xxx</a> | <c:000000>xxx</a>
        // groups[0] 匹配数据
        // groups[1] tag 前缀，如果是尾部标签 /
        // groups[2] 名字，判断 tag 类型 a | c
        // groups[3] 参数 data _
        // ========================================
        TAG_PATTERN.findAll(source).forEach {
            val range = it.range
            // 如果标签前面有数据，先处理不带任何样式的 Token
            // 比如 <a:123>abc<end> 前面可能有一段不带 color 的 "xxx"
            if (range.first > lastIndex) {
                tokens.add(Token(0, "", source.substring(lastIndex, range.first)))
            }
            // range.last is inclusive, so the next plain text starts just past the tag's closing
            // bracket.
            lastIndex = range.last + 1

            // 按捕获组分组
            val (prefix, name, data) = it.groupValues.drop(1)

            // 是否是开始标签，如果开头没有 / 就是开始标签
            val isOpen = prefix.isEmpty()

            when {
                // 开始标签状态
                isOpen -> when (name) {
                    // 链接 Token
                    "a" -> tokens.add(Token(1, prefix, data.trim()))
                    // 字体 Token
                    "c" -> tokens.add(Token(2, prefix, data.trim()))
                }
                // 结尾标签
                prefix == "/" -> {}
                else -> {}
            }
        }
        /**
         * The trailing text is always added, even when it is empty, and it is the whole source
         * when there are no tags.
         */
        tokens.add(Token(0, "", source.substring(lastIndex)))

    }

    fun buildSpannable(context: Context, cardMarginStarPadding: Int): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        var tempToken: Token? = null
        tokens.forEach {
            when (it.type) {
                0 -> {
                    val data = it.value
                    // A plain token consumes the pending tag. A tag with no text before the next
                    // tag, as in <a:1></a>, stays pending and styles later text.
                    if (tempToken == null) {
                        result.append(data)
                    } else {
                        val data1 = SpannableString(data)
                        // The colour token's value gets a leading "#" if it lacks one, such as
                        // "000000", before it goes to Color.parseColor.
                        when (tempToken!!.type) {
                            1 -> {
                                data1.setSpan(LinkClickableSpan(
                                    this,
                                    tempToken!!, cardMarginStarPadding,
                                    Color.parseColor("#005AF2"),
                                    Color.parseColor("#005AF2")),
                                    0,
                                    data1.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }

                            2 -> {
                                // Color.parseColor throws IllegalArgumentException for a value it
                                // cannot parse, so a malformed c tag fails the whole build.
                                data1.setSpan(ForegroundColorSpan(Color.parseColor(tempToken!!.value.let { v -> if (v.startsWith("#")) v else "#$v" })),
                                    0,
                                    data1.length,
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            }
                        }
                        result.append(data1)
                        tempToken = null
                    }
                }

                1, 2 -> {
                    // A second opening tag before any text replaces the first.
                    tempToken = it
                }
            }
        }
        return result
    }

    // 事件监听
    var listener: LinkClickListener? = null

    // 事件监听接口
    interface LinkClickListener {
        fun onLinkClick(token: String)
    }

}
