/*
 * Carries one book's catalogue, subscription, ranking and display data. Because Book is
 * java.io.Serializable and cover is a non-transient field, serializing a Book with a non-null
 * cover works only if BookCover is serializable too. bookId and bookName are declared in the class
 * body, not the constructor, so equals, hashCode, toString and componentN ignore them.
 */
package app.model

data class Book(
    val id : Int,
    val sectionId : Int,
    val userId : Int,
    @JvmField
    val name : String,
    val authorName : String,
    val label : String,
    val intro : String,
    val shortIntro : String,
    val tags : String,
    val updateTime : Long,
    val chapterCount : Int,
    val lastChapterId : Int,
    val lastChapterTitle : String,
    val wordCount : Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: BookCover?,
    val latestChapterUpdate : Long,
    val bookUpdateState : Boolean,
    val score : Float,
    val bookTag : String,
    val createTime : Long,
    val copyright : String,
    val isOriginal : Int,
    val ageClass : String,
    val authorHomeLink : String,
    val totalPv : String,
    val vipBookLabel : Int,
    val bookVip : Int,
    val isVipPreempt : Int,
    val rankGroupId: Int?,
    val rankType: String?,
    val dataId: String?
) : java.io.Serializable {
    /**
     * The names the list, shelf and dialog screens read the id and name under; the Java Epoxy
     * models read both the fields and the getters.
     */
    @JvmField
    val bookId: Int = id

    /**
     * Set from name at construction, and copy() recomputes it from the new name, so the two always
     * match.
     */
    @JvmField
    val bookName: String = name

    fun getBookId(): Int = bookId

    /**
     * Same pairing as getBookId, returning the value copied from name.
     */
    fun getBookName(): String = bookName
}
