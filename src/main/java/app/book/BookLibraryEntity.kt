/*
 * Holds one book's library and reading-progress row. Most properties are var and can be updated in
 * place, while chapterPosition, autoSubscribe and firstChapterId are fixed once built; changing a
 * var also changes equals and hashCode.
 */
package app.book

data class BookLibraryEntity(
    var bookId:Int=0,
    var chapterId:Int=0,
    val chapterPosition:Int=0,
    var indexPosition:Int=0,
    var chapterTitle:String="",
    var readTime:Long=0,
    var favorite:Boolean=false,
    val autoSubscribe:Boolean=false,
    var favTime:Long=0,
    var isGive:Int=0,
    var uid:Int=0,
    var badgeText:String="",
    var badgeColor:String="",
    val firstChapterId:Int=0
){
    /**
     * Prints all fourteen properties in constructor order, as name=value pairs.
     */
    override fun toString(): String {
        return "BookLibraryEntity(bookId=$bookId, chapterId=$chapterId, chapterPosition=$chapterPosition, indexPosition=$indexPosition, chapterTitle=$chapterTitle, readTime=$readTime, favorite=$favorite, autoSubscribe=$autoSubscribe, favTime=$favTime, isGive=$isGive, uid=$uid, badgeText=$badgeText, badgeColor=$badgeColor, firstChapterId=$firstChapterId)"
    }
}
