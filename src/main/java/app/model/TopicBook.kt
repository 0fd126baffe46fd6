package app.model

// 专题下的书籍
data class TopicBook(
    // 主键
    val id: Int,
    // 专题id
    val topicId: Int,
    // 书籍id
    val bookId: Int,
    // 书籍合集名称
    val topicBookName: String,
    // 分类id
    val classId : Int,
    // 简短介绍
    val intro: String,
    // 短介绍
    val shortIntro: String,
    // 推荐值
    val sequence: Int,
    // 标签
    val label: String,
    // 书籍名称
    val name: String,
    // 书籍所属分类
    val className: String,
    // 书籍子类
    val bookSubclass: String,
    // 书籍状态
    val status: Int,
    // 书籍字数
    val wordCount: Int,
    // 书籍封面
    val cover : BookCover?,
    // 推荐票数量
    val voteNumber: Int,
    // 书籍阅读量
    val readNumber: Int,
    val userNum: Int
)
