/*
 * Shares plain text through the system chooser. Email domains in the title and subject are masked,
 * then joined with either a link or extra text into the shared message.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent

import com.cozyread.app.R

object AndroidShareUtils {

    // 邮箱脱敏
    private fun removeEmail(text: String): String {
        val res = Regex("([a-zA-Z0-9\\-_]{1,256}@)([a-zA-Z0-9][a-zA-Z0-9\\-_]{0,64})(\\.[a-zA-Z0-9][a-zA-Z0-9\\-_]{0,25})")
            .replace(text) { it.groupValues[1] + "***" + it.groupValues[3] }
        return res
    }

    // 分享文字
    fun shareText(
        context: Context,
        msgTitle: String = "",
        subject: String?,
        extraText: String?,
        url: String? = ""
    ) {
        val share = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, msgTitle) // 主题
            val title = removeEmail(msgTitle) // 邮箱脱敏
            val msgBody = removeEmail(subject ?: "") // 邮箱脱敏
            var text = "$title"
            if (msgBody != null) {
                text += "\n$msgBody"
            }
            // A non-empty url wins over extraText: title T, subject S, an empty url and extraText
            // E give T, S and E on three lines.
            if (!url.isNullOrEmpty()) {
                text += "\n$url"
            } else if (extraText != null) {
                text += "\n${extraText}"
            }
            putExtra(Intent.EXTRA_TEXT, text)
        }
        context.startActivity(Intent.createChooser(share, context.getString(R.string.share)))
    }
}
