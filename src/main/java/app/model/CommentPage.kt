package app.model

// A page of comments (and of search results) is a Pagination under the name its readers use;
// list and nextCursor are the names some of them read data and nextToken by.
typealias CommentPage<T> = Pagination<T>

val <T> Pagination<T>.list: List<T> get() = data
val <T> Pagination<T>.nextCursor: String? get() = nextToken
