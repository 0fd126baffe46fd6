package content.codec

/**
 * Decoder of the chapter text protocol of the app's content server. The original server's encoding
 * is unknown and not reconstructed here; the local content server (stubs/server) sends chapter text
 * as plain UTF-8 in `content`, so decoding returns the text as given.
 */
object ChapterContentDecoder {

    fun decode(content: String): String = content

    /** The book and chapter ids key the original encoding; plain text needs neither. */
    fun decode(bookId: Int, chapterId: Int, content: String): ByteArray = content.toByteArray(Charsets.UTF_8)
}
