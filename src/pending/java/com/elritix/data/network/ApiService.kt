package com.elritix.data.network

import com.elritix.common.network.model.MessageModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActQuickMapModel
import com.elritix.data.network.model.AdsConfigModel
import com.elritix.data.network.model.AppVersionNewModel
import com.elritix.data.network.model.AuthModel
import com.elritix.data.network.model.AuthUuidModel
import com.elritix.data.network.model.BalanceModel
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.BatchSubscribeDetailModel
import com.elritix.data.network.model.BatchSubscribeInfoModel
import com.elritix.data.network.model.BenefitsModel
import com.elritix.data.network.model.BindAccountModel
import com.elritix.data.network.model.BindDeviceModel
import com.elritix.data.network.model.BookFreeInfoModel
import com.elritix.data.network.model.BookModel
import com.elritix.data.network.model.BookRewardModel
import com.elritix.data.network.model.BookSubscriptionModel
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.ChapterDownloadListModel
import com.elritix.data.network.model.CheckNewBookModel
import com.elritix.data.network.model.ComplaintChapterModel
import com.elritix.data.network.model.CostBookModel
import com.elritix.data.network.model.CostDetailModel
import com.elritix.data.network.model.DLMessageDataModel
import com.elritix.data.network.model.DedicatedCouponInfoModel
import com.elritix.data.network.model.DialogRecommendModel
import com.elritix.data.network.model.DiscoverChannelListModel
import com.elritix.data.network.model.EndPageBookModel
import com.elritix.data.network.model.FanRanksListModel
import com.elritix.data.network.model.FeedDetailModel
import com.elritix.data.network.model.GiftPackItemModel
import com.elritix.data.network.model.LastPageBookInfoModel
import com.elritix.data.network.model.MonTicketModel
import com.elritix.data.network.model.MotionMenuModel
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.PaymentChannelsPayListModel
import com.elritix.data.network.model.PaymentOrderModel
import com.elritix.data.network.model.PremiumModel
import com.elritix.data.network.model.PurchaseDetailModel
import com.elritix.data.network.model.PurchaseProductModel
import com.elritix.data.network.model.PurchaseWithBannerModel
import com.elritix.data.network.model.RankingBookListModel
import com.elritix.data.network.model.RankingTabListModel
import com.elritix.data.network.model.ReadLogItemModel
import com.elritix.data.network.model.ReadLogModel
import com.elritix.data.network.model.ReadingReportModel
import com.elritix.data.network.model.RecentCollectModel
import com.elritix.data.network.model.RechargeSuccessModel
import com.elritix.data.network.model.RecommendModel
import com.elritix.data.network.model.ReserveChapterModel
import com.elritix.data.network.model.RetainPaymentModel
import com.elritix.data.network.model.RewardTopThreeModel
import com.elritix.data.network.model.ScoreModel
import com.elritix.data.network.model.ShareInfoModel
import com.elritix.data.network.model.ShieldListModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.StoreRecommendModel
import com.elritix.data.network.model.SubRecommendModel
import com.elritix.data.network.model.TortBookInfoModel
import com.elritix.data.network.model.UpdateBookListModel
import com.elritix.data.network.model.UploadAvatarModel
import com.elritix.data.network.model.UserBadgeModel
import com.elritix.data.network.model.UserFeedModel
import com.elritix.data.network.model.UserModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.VipDailyRewardsModel
import com.elritix.data.network.model.WelfareSignModel
import com.elritix.data.network.request.BookBatchModel
import com.elritix.data.network.request.ChapterBatchModel
import com.elritix.data.network.request.DLBatchMessageModel
import com.elritix.data.network.request.HistoryCloudDelete
import com.elritix.data.network.request.HistoryCloudSave
import com.elritix.data.network.request.SnsModel
import com.elritix.data.network.request.WelfareReceiveModel
import jd.a_2
import jd.s_2
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Every endpoint is declared as one Retrofit method, so this interface is expected to be long, and
 * the lint rule is silenced for that reason.
 */
@Suppress("TooManyFunctions")
interface ApiService {

    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang: String): s_2<MessageModel>

    @GET("v1/user.info")
    fun getUserInfo(): s_2<UserModel>

    /**
     * Each map entry becomes one query parameter. Retrofit rejects a null key or a null value when
     * the request is built, so callers must leave such entries out rather than pass null.
     */
    @GET("v1/user.sns")
    fun getSnsAuth(@QueryMap map: Map<String, String>): s_2<AuthModel>

    @GET("v1/user.bindsns")
    fun bindSns(@QueryMap map: Map<String, String>): s_2<Any>

    /**
     * Paths that start with "/" resolve against the host root and drop any path segment of the
     * base URL. The paths without a leading slash are appended to the base URL's path instead.
     */
    @GET("/v1/user.snsdetail")
    fun getSnsDetail(): s_2<BindAccountModel>

    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String,
        @Field("email_code") emailCode: String
    ): s_2<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendEmail(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): s_2<MessageModel>

    /**
     * This overload and the next both post to the same endpoint. This one sends send_type as well,
     * while the next one omits that field entirely.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") email: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): s_2<MessageModel>

    /**
     * This overload leaves out send_type, so the server sees only user_email and email_code.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): s_2<MessageModel>

    @GET("v1/user.premium")
    fun getPremiumList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): s_2<List<PremiumModel>>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): s_2<BookFreeInfoModel>

    @GET("v1/user.surplus")
    fun getUserBalance(): s_2<BalanceModel>

    @GET("v1/user.charge")
    fun getPurchaseDetails(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): s_2<List<PurchaseDetailModel>>

    @GET("v1/user.cost_list")
    fun getCostList(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): s_2<List<CostBookModel>>

    @GET("v1/user.cost_detail")
    fun getCostDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): s_2<List<CostDetailModel>>

    /**
     * parentOrderId is sent under the name parent_id. There is no limit here, so the page size is
     * decided by the server.
     */
    @GET("v1/user.batch_detail")
    fun getBatchDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentOrderId: Int,
        @Query("offset") offset: Int
    ): s_2<List<BatchSubscribeDetailModel>>

    @GET("v1/index.guessyoulike")
    fun getGuessYouLike(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): s_2<List<BookModel>>

    @GET("v1/index.updateBookList")
    fun getUpdateBookList(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): s_2<UpdateBookListModel>

    @GET("v1/myvip.detail")
    fun getVipDetail(): s_2<UserVipOwnerModel>

    @GET("v1/vip.pick_daily_premium2")
    fun pickDailyPremium(): s_2<VipDailyRewardsModel>

    @GET("v1/sign.continued2")
    fun getContinuedSignDialog(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): s_2<DialogRecommendModel>

    @GET("v1/sign.continued_list")
    fun getContinuedSignList(): s_2<WelfareSignModel>

    @GET("v1/welfare.daily_new_reuse")
    fun getDailyWelfare(): s_2<BenefitsModel>

    /**
     * The receive and receive_reuse endpoints take the same body type. Only the path decides which
     * server action runs.
     */
    @POST("v1/welfare.receive")
    fun receiveWelfare(
        @Body model: WelfareReceiveModel
    ): s_2<MessageModel>

    @POST("v1/welfare.receive_reuse")
    fun receiveWelfareReuse(
        @Body model: WelfareReceiveModel
    ): s_2<MessageModel>

    @GET("v1/popup.adsense")
    fun getPopupAds(
        @Query("pop_position") popPosition: Int
    ): s_2<ActOperationListModel>

    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishTask(
        @Field("id") id: Int
    ): s_2<MessageModel>

    @FormUrlEncoded
    @POST("v1/task.finish_reuse")
    fun finishTaskReuse(
        @Field("id") id: Int
    ): s_2<MessageModel>

    @GET("/v1/system.warn")
    fun getSystemWarning(): s_2<ActOperationModel>

    @GET("/v1/reward.reward_rank")
    fun getRewardTopThree(
        @Query("book_id") bookId: Int
    ): s_2<RewardTopThreeModel>

    @GET("/v1/reward.history")
    fun getRewardHistory(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): s_2<List<BookRewardModel>>

    @GET("/v1/reward.ranking")
    fun getFanRanks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): s_2<FanRanksListModel>

    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun rewardBook(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): s_2<Any>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun setNickname(
        @Field("nickname") nickname: String
    ): s_2<Any>

    @GET("v1/index.quickentry")
    fun getQuickEntries(): s_2<ActQuickMapModel>

    @GET("v1/user.getUserPrizeListByPack")
    fun getPrizeListByPack(): s_2<List<GiftPackItemModel>>

    /**
     * Retrofit leaves a query parameter out when its value is null. A null limit or chapterLimit
     * means the parameter is absent, which is different from sending 0.
     */
    @GET("v1/recommend.get_with_content")
    fun getRecommendWithContent(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): s_2<EndPageBookModel>

    @GET("v1/recommend.index2")
    fun getIndexRecommend(
        @Query("section") section: Int,
        @Query("new_user") newUserPosition: Int
    ): s_2<List<StoreRecommendModel>>

    /**
     * When num is null, the num parameter is omitted from the URL.
     */
    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?
    ): s_2<RecommendModel>

    @GET("/v1/recommend.discoun_book")
    fun getDiscountBooks(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): s_2<StoreRecommendModel>

    @GET("v1/recommend.get_more")
    fun getMoreRecommend(
        @Query("tj_id") tjId: String,
        @Query("section") sectionId: Int
    ): s_2<StoreRecommendModel>

    @GET("/v1/item_recommend.index")
    fun getItemRecommend(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): s_2<SubRecommendModel>

    @GET("v1/bookRank.list")
    fun getRankingTabs(
        @Query("section") section: Int
    ): s_2<RankingTabListModel>

    /**
     * A null rankTypeId drops rank_type_id from the query, while rank_id is always sent. This
     * endpoint pages by page number, not by offset.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBooks(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): s_2<RankingBookListModel>

    @GET("v1/recommend.tag_group_list")
    fun getTagGroupList(
        @Query("section") section: Int
    ): s_2<NewGenreListModel>

    @GET("v1/channel.index")
    fun getChannelIndex(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): s_2<SubRecommendModel>

    @GET("v1/index.channelList")
    fun getDiscoverChannels(
        @Query("section") section: Int
    ): s_2<DiscoverChannelListModel>

    @GET("v1/book.hot_list")
    fun getHotBooks(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?
    ): s_2<RecommendModel>

    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnread(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): s_2<RecentCollectModel>

    /**
     * The Boolean is written with toString(), so true gives spread_shield=true. A null value omits
     * the parameter.
     */
    @GET("v1/chapter.ordered")
    fun getOrderedChapters(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): s_2<BookSubscriptionModel>

    @GET("v1/book/userFreeChapters")
    fun getUserFreeChapters(
        @Query("book_id") bookId: Int
    ): s_2<PaginationModel<ReserveChapterModel>>

    /**
     * A null chapterId leaves begin_chapter_id out of the form body.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getChapterDownloadList(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") chapterId: Int?
    ): s_2<ChapterDownloadListModel>

    /**
     * batch and fromChapterId are optional form fields. Each is omitted when it is null.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchSubscribeByNum(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNumber: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") fromChapterId: Int?
    ): s_2<Any>

    /**
     * batch2 and batch_tips take the same ChapterBatchModel body, so a body built for the tips
     * request can be reused for the subscribe call.
     */
    @POST("v1/chapter.batch2")
    fun batchSubscribeChapters(
        @Body model: ChapterBatchModel
    ): s_2<Any>

    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeTips(
        @Body model: ChapterBatchModel
    ): s_2<BatchSubscribeInfoModel>

    @GET("v1/book.extention")
    fun getCheckNewBook(
        @Query("book_id") bookId: Int
    ): s_2<CheckNewBookModel>

    @POST("/v1/user.snscancel")
    fun cancelSns(
        @Body model: SnsModel
    ): s_2<Any>

    /**
     * Despite the POST-like meaning, this is a GET, so every value ends up in the URL. Floats are
     * written with toString(): for example, order = 2.5f becomes order=2.5. order2 goes out under
     * the name order_file.
     */
    @GET("v1/bookshelf.save")
    fun saveBookshelf(
        @Query("tid") id: Int,
        @Query("status") status: Int,
        @Query("top") top: Int,
        @Query("order") order: Float,
        @Query("order_file") order2: Float,
        @Query("parent_tid") parentTid: String
    ): s_2<MessageModel>

    /**
     * This shares the endpoint with syncBookshelf. Declaring ResponseBody skips the converter and
     * hands the raw, unparsed body to the caller.
     */
    @POST("v1/bookshelf.sync")
    fun syncBookshelfWithResult(
        @Body model: RequestBody
    ): s_2<ResponseBody>

    /**
     * With encoded = true, Retrofit does not percent-encode section. The caller must pass a value
     * that is already URL-encoded, or reserved characters will change the query.
     */
    @GET("v1/bookshelf.pull")
    fun pullBookshelf(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) section: String
    ): s_2<ResponseBody>

    @POST("v1/bookshelf.sync")
    fun syncBookshelf(
        @Body model: RequestBody
    ): s_2<Any>

    @GET("v1/readlog.get")
    fun getReadLog(
        @Query("book_id") bookId: Int
    ): s_2<ReadLogModel>

    /**
     * section is passed through without encoding, just like in pullBookshelf. nextOffset is a
     * String cursor, not a numeric offset.
     */
    @GET("v1/readlog.pull")
    fun pullReadLogs(
        @Query("next_offset") nextOffset: String,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) section: String
    ): s_2<PaginationModel<ReadLogItemModel>>

    @POST("v1/readlog.batchsave")
    fun syncReadLogs(
        @Body model: HistoryCloudSave
    ): s_2<MessageModel>

    @POST("v1/readlog.delete")
    fun deleteReadLogs(
        @Body model: HistoryCloudDelete
    ): s_2<MessageModel>

    /**
     * The parameter is named duration in Kotlin but is sent as the field "during".
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun reportReading(
        @Field("during") duration: Int
    ): s_2<ReadingReportModel>

    /**
     * The map is serialized as the request body by the registered converter. It is not sent as
     * form fields.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(
        @Body body: Map<String, String>
    ): a_2

    @POST("v1/charge.google")
    fun verifyGooglePurchase(@Body body: Map<String, String>): s_2<RechargeSuccessModel>

    @POST("v1/charge.huawei")
    fun verifyHuaweiPurchase(@Body body: Map<String, String>): s_2<RechargeSuccessModel>

    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap map: Map<String, String>): s_2<PurchaseProductModel>

    @GET("v1/charge.list")
    fun getPurchaseList(@QueryMap map: Map<String, String>): s_2<PurchaseWithBannerModel>

    @GET("v1/month_ticket.user_balance")
    fun getMonthTicketBalance(): s_2<MonTicketModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPagePremiumActivity(@Query("book_id") bookId: Int): s_2<DedicatedCouponInfoModel>

    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getLastPagePremiumPrize(@Query("event_id") eventId: Int, @Query("prize_id") prizeId: Int): s_2<MessageModel>

    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorId: Int,
        @Query("status") status: Int
    ): s_2<MessageModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): s_2<AdsConfigModel>

    /**
     * The path value is substituted into {book_id} and URL-encoded by Retrofit. An Int has no
     * characters that need escaping.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getSimpleChapters(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): s_2<SimpleBookCatalogModel>

    /**
     * Both path segments come from the parameters. auto_subscribe and is_preview_content are sent
     * as Ints, not Booleans.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int
    ): s_2<ChapterDetailNewModel>

    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): s_2<BaseDataModel<LastPageBookInfoModel>>

    @GET("/v1/comment.whatParagraph")
    fun getCommentParagraph(
        @Query("comment_target") target: Int,
        @Query("chapter_id") chapterId: Int
    ): s_2<Map<String, Int>>

    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): s_2<ShareInfoModel>

    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun loginWithEmailCode(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): s_2<AuthModel>

    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun setEmailPassword(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") type: String
    ): s_2<AuthModel>

    /**
     * opcId and stayRechargeId are optional. When either is null, its field is left out of the
     * form body. bookId is a String here, while other endpoints use Int.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") stayRechargeId: Int?
    ): s_2<PaymentOrderModel>

    @POST("v1/feedback.add_chapter_error")
    fun addChapterError(
        @Body map: Map<String, String>
    ): s_2<MessageModel>

    @Multipart
    @POST("v1/report.error_submit")
    fun submitErrorReport(
        @Part("content") description: RequestBody,
        @Part("page_url") url: String,
        @Part files: MultipartBody.Part
    ): s_2<MessageModel>

    @GET("v1/firebase.upload_id")
    fun uploadFirebaseId(
        @Query("push_id") token: String
    ): s_2<Any>

    @POST("v1/user.auto_register")
    fun autoRegister(
        @Body body: AuthUuidModel
    ): s_2<AuthModel>

    @GET("v1/charge.channel_pay_list")
    fun getPaymentChannels(
        @QueryMap map: Map<String, String>
    ): s_2<PaymentChannelsPayListModel>

    /**
     * The Int and String parts are converted by the registered converter. Every element of parts
     * is added as its own part, so an empty list adds no file parts.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun addFeedback(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") id: Int,
        @Part("feed_class") level: Int,
        @Part("system") system: String,
        @Part parts: List<MultipartBody.Part>
    ): s_2<MessageModel>

    @GET("v1/feedback.my_feedback_list")
    fun getMyFeedbackList(
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): s_2<List<UserFeedModel>>

    @GET("v1/feedback.detail")
    fun getFeedbackDetail(
        @Query("feed_id") id: Int
    ): s_2<List<FeedDetailModel>>

    @GET("v1/notification.usercenterV3")
    fun getUserCenterBadge(): s_2<UserBadgeModel>

    @GET("v1/siteMessage.getList")
    fun getSiteMessages(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): s_2<DLMessageDataModel>

    /**
     * This POST has no body. type travels in the URL query string.
     */
    @POST("v1/siteMessage.allRead")
    fun markAllMessagesRead(
        @Query("type") type: Int
    ): s_2<MessageModel>

    @POST("v1/siteMessage.batchRead")
    fun batchReadMessages(
        @Body body: DLBatchMessageModel
    ): s_2<MessageModel>

    @POST("v1/siteMessage.batchDelete")
    fun batchDeleteMessages(
        @Body body: DLBatchMessageModel
    ): s_2<MessageModel>

    /**
     * The book and chapter IDs are Ints, while type is sent as a String.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun reportBookContent(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): s_2<MessageModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): s_2<ShieldListModel>

    /**
     * The Kotlin parameter id is sent as book_id.
     */
    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun submitComplaint(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") type: Int
    ): s_2<ComplaintChapterModel>

    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun submitCommentComplaint(
        @Field("comment_id") id: Int,
        @Field("complaint_type") type: Int
    ): s_2<ComplaintChapterModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): s_2<List<MotionMenuModel>>

    @Multipart
    @POST("v1/user.upload_avatar")
    fun uploadAvatar(
        @Part file: MultipartBody.Part
    ): s_2<UploadAvatarModel>

    @GET("v1/book.show")
    fun getBook(
        @Query("book_id") id: Int
    ): s_2<BookModel>

    /**
     * The list of IDs travels as a serialized body rather than as query parameters.
     */
    @POST("v1/book.batch")
    fun getBooksBatch(
        @Body model: BookBatchModel
    ): s_2<List<BookModel>>

    @FormUrlEncoded
    @POST("v1/score.post")
    fun postScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): s_2<MessageModel>

    @GET("v1/book.user_score")
    fun getBookScore(
        @Query("book_id") id: Int
    ): s_2<ScoreModel>

    @GET("v1/user.syncCostData")
    fun syncCostData(): s_2<MessageModel>

    @GET("v1/user.syncFMBookData")
    fun syncFmBookData(): s_2<MessageModel>

    /**
     * All four values are required Strings, so each one is always sent, even when it is empty.
     */
    @GET("v1/report.app_id")
    fun reportAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): s_2<MessageModel>

    /**
     * The field name contains hyphens and is sent literally as new-device-uuid.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDeviceNumber(
        @Field("new-device-uuid") newUuID: String
    ): s_2<BindDeviceModel>

    @GET("v1/report.tortBookUrl")
    fun getTortBookInfo(
        @Query("book_id") bookId: Int
    ): s_2<List<TortBookInfoModel>>

    @GET("v1/version.update_tips")
    fun getAppUpdateTips(): s_2<AppVersionNewModel>

    @GET("v1/charge.toStayPopup")
    fun getRetainPayment(): s_2<RetainPaymentModel>

    /**
     * nextId is a String cursor that is sent with limit for paging.
     */
    @GET("v1/charge.task_list")
    fun getTaskList(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): s_2<ActAllListModel>
}
