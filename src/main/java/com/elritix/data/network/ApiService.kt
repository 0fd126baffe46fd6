/*
 * Declares the app's backend HTTP contract for Retrofit, which builds the implementation from
 * these annotations. Each method maps to one endpoint and returns an RxJava Single, or a
 * Completable for the ad report. With Retrofit's RxJava adapter, each subscription issues its own
 * request. Arguments travel as query values, form fields, converter-serialized bodies, path
 * segments or multipart parts, depending on each parameter's annotation. The methods share no
 * state and need no particular call order.
 */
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
import io.reactivex.Completable
import io.reactivex.Single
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
 * The suppression silences the static-analysis rule that counts functions per type. Because the
 * interface is internal, only this module can create or use the Retrofit-generated implementation.
 */
@Suppress("TooManyFunctions")
internal interface ApiService {

    /**
     * FormUrlEncoded puts lang in an application/x-www-form-urlencoded body rather than the URL,
     * and Retrofit requires at least one Field for such a method.
     */
    @FormUrlEncoded
    @POST("v1/user.setUserLang")
    fun setUserLang(@Field("lang") lang: String): Single<MessageModel>

    /**
     * dLPause is a parameterless GET of v1/user.info whose JSON is decoded straight into
     * UserModel.
     */
    @GET("v1/user.info")
    fun dLPause(): Single<UserModel>

    /**
     * Each map entry becomes one query parameter, so a map of two entries yields two name=value
     * pairs. Retrofit would reject null keys or values, which the non-null Map type already
     * excludes.
     */
    @GET("v1/user.sns")
    fun snsLogin(@QueryMap map: Map<String, String>): Single<AuthModel>

    /**
     * With Single<Any>, the converter decodes the body into an untyped object, so callers can only
     * tell success from failure, not read typed fields.
     */
    @GET("v1/user.bindsns")
    fun bindAccount(@QueryMap map: Map<String, String>): Single<Any>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path in
     * the base URL. If the base URL's path were /api/, this call would hit /v1/user.snsdetail
     * while dLPause would hit /api/v1/user.info.
     */
    @GET("/v1/user.snsdetail")
    fun getAccount(): Single<BindAccountModel>

    /**
     * Sends email, email_code and send_type as form fields. sendNoLoginCode below posts the same
     * email and send_type pair without a code.
     */
    @FormUrlEncoded
    @POST("v1/user.check_emailcode")
    fun checkEmailCodeNoLogin(
        @Field("email") email: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.send_email")
    fun sendNoLoginCode(
        @Field("email") email: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    /**
     * setEmailCode and checkEmailCodeFromChangeEmail both post to v1/user.set_email. This one also
     * sends send_type, while the other sends only user_email and email_code.
     */
    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun setEmailCode(
        @Field("user_email") email: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") sendType: String
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/user.set_email")
    fun checkEmailCodeFromChangeEmail(
        @Field("user_email") userEmail: String,
        @Field("email_code") emailCode: String
    ): Single<MessageModel>

    /**
     * offset and limit are written with toString, for example offset=40&limit=20. The reply is a
     * bare JSON array decoded into a List, not a PaginationModel wrapper.
     */
    @GET("v1/user.premium")
    fun listPremiumLog(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PremiumModel>>

    @GET("v1/book.free_info")
    fun getBookFreeInfo(@Query("book_id") bookId: Int): Single<BookFreeInfoModel>

    @GET("v1/user.surplus")
    fun fetchBalance(): Single<BalanceModel>

    @GET("v1/user.charge")
    fun listPurchaseDetail(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<PurchaseDetailModel>>

    @GET("v1/user.cost_list")
    fun listCostBooks(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostBookModel>>

    @GET("v1/user.cost_detail")
    fun listCostBookDetail(
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Single<List<CostDetailModel>>

    /**
     * Unlike the neighbouring cost and charge lists, this call sends no limit. Only book_id,
     * parent_id (taken from parentOrderId) and offset go out.
     */
    @GET("v1/user.batch_detail")
    fun listBatchSubscribeDetail(
        @Query("book_id") bookId: Int,
        @Query("parent_id") parentOrderId: Int,
        @Query("offset") offset: Int
    ): Single<List<BatchSubscribeDetailModel>>

    /**
     * Sends the same four query values as getChannelMoreRecommend, but this endpoint's reply is
     * decoded as a plain list of BookModel rather than a wrapper model.
     */
    @GET("v1/index.guessyoulike")
    fun getStoreMoreRecommend(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<List<BookModel>>

    @GET("v1/index.updateBookList")
    fun getChannelMoreRecommend(
        @Query("section") section: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("channel_id") channelId: String
    ): Single<UpdateBookListModel>

    @GET("v1/myvip.detail")
    fun fetchVipOwner(): Single<UserVipOwnerModel>

    @GET("v1/vip.pick_daily_premium2")
    fun getVipDailyRewards(): Single<VipDailyRewardsModel>

    /**
     * section and ads are both plain Ints in the query string, and the reply is decoded as
     * DialogRecommendModel.
     */
    @GET("v1/sign.continued2")
    fun checkIn(
        @Query("section") section: Int,
        @Query("ads") ads: Int
    ): Single<DialogRecommendModel>

    @GET("v1/sign.continued_list")
    fun listSign(): Single<WelfareSignModel>

    @GET("v1/welfare.daily_new_reuse")
    fun listBenefitsNewReuse(): Single<BenefitsModel>

    /**
     * Without FormUrlEncoded, the Body model is serialized by the registered converter.
     * receiveReuseBenefits posts the same model type to the _reuse endpoint.
     */
    @POST("v1/welfare.receive")
    fun receiveBenefits(
        @Body model: WelfareReceiveModel
    ): Single<MessageModel>

    @POST("v1/welfare.receive_reuse")
    fun receiveReuseBenefits(
        @Body model: WelfareReceiveModel
    ): Single<MessageModel>

    @GET("v1/popup.adsense")
    fun getActOperations(
        @Query("pop_position") popPosition: Int
    ): Single<ActOperationListModel>

    /**
     * finishBenefits and finishReuseBenefits differ only in path; both post a single id form
     * field.
     */
    @FormUrlEncoded
    @POST("v1/task.finish")
    fun finishBenefits(
        @Field("id") id: Int
    ): Single<MessageModel>

    @FormUrlEncoded
    @POST("v1/task.finish_reuse")
    fun finishReuseBenefits(
        @Field("id") id: Int
    ): Single<MessageModel>

    @GET("/v1/system.warn")
    fun getSystemWarn(): Single<ActOperationModel>

    /**
     * The reward reads key on book_id. getBookRewardList also pages with limit and offset and
     * sends is_html as an Int.
     */
    @GET("/v1/reward.reward_rank")
    fun rewardTopThree(
        @Query("book_id") bookId: Int
    ): Single<RewardTopThreeModel>

    @GET("/v1/reward.history")
    fun getBookRewardList(
        @Query("book_id") bookId: Int,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("offset") offset: Int
    ): Single<List<BookRewardModel>>

    @GET("/v1/reward.ranking")
    fun getBookRewardRanking(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<FanRanksListModel>

    /**
     * updatePrivacy posts book_id and prize_id as form fields to v1/book.reward2, and the reply is
     * decoded loosely as Any.
     */
    @FormUrlEncoded
    @POST("v1/book.reward2")
    fun updatePrivacy(
        @Field("book_id") bookId: Int,
        @Field("prize_id") prizeId: Int
    ): Single<Any>

    @FormUrlEncoded
    @POST("v1/user.nick")
    fun updateNick(
        @Field("nickname") nickname: String
    ): Single<Any>

    @GET("v1/index.quickentry")
    fun getActQuick(): Single<ActQuickMapModel>

    /**
     * dLResume is a GET of v1/user.getUserPrizeListByPack, decoded as a JSON array of
     * GiftPackItemModel.
     */
    @GET("v1/user.getUserPrizeListByPack")
    fun dLResume(): Single<List<GiftPackItemModel>>

    /**
     * limit and chapter_limit are nullable, and Retrofit omits a null query value entirely. With
     * limit = null and chapterLimit = 3, only app_page, book_id, offset and chapter_limit=3 are
     * sent.
     */
    @GET("v1/recommend.get_with_content")
    fun getPositionRecommend(
        @Query("app_page") appPage: String,
        @Query("book_id") bookId: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int?,
        @Query("chapter_limit") chapterLimit: Int?
    ): Single<EndPageBookModel>

    /**
     * The new_user query value comes from the newUserPosition argument.
     */
    @GET("v1/recommend.index2")
    fun getNewTypeStoreRecommend(
        @Query("section") section: Int,
        @Query("new_user") newUserPosition: Int
    ): Single<List<StoreRecommendModel>>

    /**
     * When num is null, it is left out of the URL, so only app_page and section are sent.
     */
    @GET("v1/recommend.get")
    fun getRecommend(
        @Query("app_page") appPage: String,
        @Query("section") sectionId: Int,
        @Query("num") num: Int?
    ): Single<RecommendModel>

    /**
     * Pages by a next_id cursor instead of an offset, with limit capping the batch size.
     */
    @GET("/v1/recommend.discoun_book")
    fun getDiscountList(
        @Query("id") id: Int,
        @Query("limit") limit: Int,
        @Query("next_id") nextId: Int
    ): Single<StoreRecommendModel>

    @GET("v1/recommend.get_more")
    fun getBookStoreMore(
        @Query("tj_id") tjId: String,
        @Query("section") sectionId: Int
    ): Single<StoreRecommendModel>

    @GET("/v1/item_recommend.index")
    fun getSubRecommend(
        @Query("id") id: Int,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/bookRank.list")
    fun getRankingTabs(
        @Query("section") section: Int
    ): Single<RankingTabListModel>

    /**
     * rank_type_id is dropped when null. Unlike most lists here, this endpoint pages with a page
     * number instead of an offset.
     */
    @GET("v1/bookRank.book_list")
    fun getRankingBooks(
        @Query("rank_type_id") rankTypeId: Int?,
        @Query("rank_id") rankId: String,
        @Query("section") section: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Single<RankingBookListModel>

    @GET("v1/recommend.tag_group_list")
    fun getNewGenre(
        @Query("section") section: Int
    ): Single<NewGenreListModel>

    @GET("v1/channel.index")
    fun getChannelRecommend(
        @Query("channel_id") channelId: String,
        @Query("section") section: Int
    ): Single<SubRecommendModel>

    @GET("v1/index.channelList")
    fun getDiscoverChannelList(
        @Query("section") section: Int
    ): Single<DiscoverChannelListModel>

    /**
     * A null limit is omitted, leaving only book_id in the query.
     */
    @GET("v1/book.hot_list")
    fun getBookHotList(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int?
    ): Single<RecommendModel>

    @GET("v1/book.similar_hot_unread")
    fun getSimilarHotUnreadBook(
        @Query("book_id") bookId: Int,
        @Query("limit") limit: Int
    ): Single<RecentCollectModel>

    /**
     * A Boolean query value is written as true or false, and a null spreadShield omits
     * spread_shield altogether. getBookCatalog treats the same parameter the same way.
     */
    @GET("v1/chapter.ordered")
    fun getSubscriptionChapterIds(
        @Query("book_id") bookId: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<BookSubscriptionModel>

    /**
     * The reply is wrapped in the generic PaginationModel, decoded with ReserveChapterModel items.
     */
    @GET("v1/book/userFreeChapters")
    fun getReserveChapter(
        @Query("book_id") bookId: Int
    ): Single<PaginationModel<ReserveChapterModel>>

    /**
     * A null chapterId drops begin_chapter_id from the form, and the required book_id keeps the
     * body non-empty.
     */
    @FormUrlEncoded
    @POST("v1/chapter.download_batch_list")
    fun getListChapterDownload(
        @Field("book_id") bookId: Int,
        @Field("begin_chapter_id") chapterId: Int?
    ): Single<ChapterDownloadListModel>

    /**
     * batch and begin_chapter_id are optional form fields and are omitted when null. chapter_num
     * is always sent.
     */
    @FormUrlEncoded
    @POST("v1/chapter.batch3")
    fun batchSubscribeByNum(
        @Field("book_id") bookId: Int,
        @Field("chapter_num") chapterNumber: Int,
        @Field("batch") batch: Int?,
        @Field("begin_chapter_id") fromChapterId: Int?
    ): Single<Any>

    /**
     * batchChapters and getBatchSubscribeInfo post the same ChapterBatchModel. The batch_tips
     * reply is typed, while the batch2 reply is decoded as Any.
     */
    @POST("v1/chapter.batch2")
    fun batchChapters(
        @Body model: ChapterBatchModel
    ): Single<Any>

    @POST("v1/chapter.batch_tips")
    fun getBatchSubscribeInfo(
        @Body model: ChapterBatchModel
    ): Single<BatchSubscribeInfoModel>

    @GET("v1/book.extention")
    fun isNewBook2(
        @Query("book_id") bookId: Int
    ): Single<CheckNewBookModel>

    /**
     * The SnsModel body is posted to v1/user.snscancel from the host root because of the leading
     * slash.
     */
    @POST("/v1/user.snscancel")
    fun uploadSnsMessage(
        @Body model: SnsModel
    ): Single<Any>

    /**
     * Despite the POST-like meaning, this is a GET, so every value ends up in the URL. Floats are
     * written with toString(): for example, order = 2.5f becomes order=2.5. top goes out under
     * the name order_file.
     */
    @GET("v1/bookshelf.save")
    fun addBookShelf(
        @Query("tid") bookId: Int,
        @Query("status") type: Int,
        @Query("top") favoriteId: Int,
        @Query("order") order: Float,
        @Query("order_file") top: Float,
        @Query("parent_tid") foldName: String
    ): Single<MessageModel>

    /**
     * The RequestBody is sent unchanged, bypassing the converter, so the caller sets its media
     * type. The raw ResponseBody lets the caller parse the reply itself, and an OkHttp
     * ResponseBody has to be closed after reading.
     */
    @POST("v1/bookshelf.sync")
    fun pushBookShelfForResult(
        @Body model: RequestBody
    ): Single<ResponseBody>

    /**
     * encoded = true inserts section without percent-encoding, so reserved characters must already
     * be encoded by the caller. A null section is omitted, and the reply comes back as an unparsed
     * ResponseBody.
     */
    @GET("v1/bookshelf.pull")
    fun fetchCloudBookShelf(
        @Query("mode") mode: Int,
        @Query("section", encoded = true) section: String?
    ): Single<ResponseBody>

    /**
     * Posts to the same v1/bookshelf.sync as pushBookShelfForResult, but decodes the reply as Any
     * for callers that only need success or failure.
     */
    @POST("v1/bookshelf.sync")
    fun pushBookShelf(
        @Body model: RequestBody
    ): Single<Any>

    @GET("v1/readlog.get")
    fun getReadLog(
        @Query("book_id") bookId: Int
    ): Single<ReadLogModel>

    /**
     * The history is paged by a String cursor in next_offset. section follows the same
     * pre-encoded, omitted-when-null handling as fetchCloudBookShelf.
     */
    @GET("v1/readlog.pull")
    fun pullCloudHistory(
        @Query("next_offset") nextOffset: String,
        @Query("limit") limit: Int,
        @Query("section", encoded = true) section: String?
    ): Single<PaginationModel<ReadLogItemModel>>

    /**
     * saveCloudHistory and deleteCloudHistory each send their request model as a
     * converter-serialized body.
     */
    @POST("v1/readlog.batchsave")
    fun saveCloudHistory(
        @Body model: HistoryCloudSave
    ): Single<MessageModel>

    @POST("v1/readlog.delete")
    fun deleteCloudHistory(
        @Body model: HistoryCloudDelete
    ): Single<MessageModel>

    /**
     * The duration argument goes out as the form field during.
     */
    @FormUrlEncoded
    @POST("v1/report.reading")
    fun submitCount(
        @Field("during") duration: Int
    ): Single<ReadingReportModel>

    /**
     * Completable discards the response body and only signals completion or error. The map is
     * serialized by the converter as the request body.
     */
    @POST("/v1/report.ad_convert")
    fun reportAdConvert(
        @Body body: Map<String, String>
    ): Completable

    /**
     * The Google and Huawei verifications send a string map as the body and decode the same
     * RechargeSuccessModel. They differ only in path.
     */
    @POST("v1/charge.google")
    fun verifyGooglePurchase(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    @POST("v1/charge.huawei")
    fun verifyHuaweiPurchase(@Body body: Map<String, String>): Single<RechargeSuccessModel>

    /**
     * Both charge lookups build their query entirely from the caller's map, so the parameter names
     * live with the caller.
     */
    @GET("v1/charge.info_by_product_id")
    fun getProductInfo(@QueryMap map: Map<String, String>): Single<PurchaseProductModel>

    @GET("v1/charge.list")
    fun getPurchaseList(@QueryMap map: Map<String, String>): Single<PurchaseWithBannerModel>

    @GET("v1/month_ticket.user_balance")
    fun getTicketBalance(): Single<MonTicketModel>

    @GET("v1/event.bookLastPageGetPremiumActivity")
    fun getLastPagePremiumActivity(@Query("book_id") bookId: Int): Single<DedicatedCouponInfoModel>

    /**
     * getDedicatedCouponPrize is a GET carrying event_id and prize_id as query values.
     */
    @GET("v1/event.getBookLastPageGetPremiumPrize")
    fun getDedicatedCouponPrize(@Query("event_id") eventId: Int, @Query("prize_id") prizeId: Int): Single<MessageModel>

    @GET("v1/user.follow_author")
    fun followAuthor(
        @Query("author_user_id") authorId: Int,
        @Query("status") status: Int
    ): Single<MessageModel>

    @GET("v1/ads.config")
    fun getAdsConfig(): Single<AdsConfigModel>

    /**
     * bookId fills the {book_id} segment, URL-encoded by default. With bookId 7 and sort 1, the
     * request goes to v1/book/7/simple_chapters?sort=1, and spread_shield is added only when
     * non-null.
     */
    @GET("v1/book/{book_id}/simple_chapters")
    fun getBookCatalog(
        @Path("book_id") bookId: Int,
        @Query("sort") sort: Int,
        @Query("spread_shield") spreadShield: Boolean?
    ): Single<SimpleBookCatalogModel>

    /**
     * Both IDs are path segments, and the two flags are Int query values. With bookId 12 and
     * chapterId 345, the request goes to v1/chapter2/12/345 with auto_subscribe and
     * is_preview_content appended.
     */
    @GET("v1/chapter2/{book_id}/{chapter_id}")
    fun getChapterDetail(
        @Path("book_id") bookId: Int,
        @Path("chapter_id") chapterId: Int,
        @Query("auto_subscribe") autoSubscribe: Int,
        @Query("is_preview_content") isPreviewContent: Int
    ): Single<ChapterDetailNewModel>

    /**
     * The reply is decoded through the generic BaseDataModel wrapper holding a
     * LastPageBookInfoModel.
     */
    @GET("v1/book.getBookInfoByBookLastPage")
    fun getLastPageBookInfo(@Query("book_id") bookId: Int): Single<BaseDataModel<LastPageBookInfoModel>>

    /**
     * The reply is decoded directly into a map from String keys to Int values, with no model class
     * in between.
     */
    @GET("/v1/comment.whatParagraph")
    fun getParagraphComments(
        @Query("comment_target") target: Int,
        @Query("chapter_id") chapterId: Int
    ): Single<Map<String, Int>>

    @GET("v1/share.info")
    fun getShareInfo(
        @Query("share_type") shareType: Int,
        @Query("target_id") targetId: Int
    ): Single<ShareInfoModel>

    @FormUrlEncoded
    @POST("v1/user.emailCodeLogin")
    fun emailCodeLogin(
        @Field("email") email: String,
        @Field("email_code") emailCode: String
    ): Single<AuthModel>

    /**
     * Posts email, password, email_code and send_type as form fields and decodes the reply as an
     * AuthModel, like the other login calls.
     */
    @FormUrlEncoded
    @POST("v1/user.email_set_pass")
    fun changePass(
        @Field("email") email: String,
        @Field("password") password: String,
        @Field("email_code") emailCode: String,
        @Field("send_type") type: String
    ): Single<AuthModel>

    /**
     * book_id, opc_id and to_stay_recharge_id are nullable and are dropped from the form when
     * null. The other six fields are always sent, and to_stay_recharge_id comes from
     * stayRechargeId.
     */
    @FormUrlEncoded
    @POST("v1/order.create")
    fun createOrder(
        @Field("product_id") productId: String,
        @Field("channel_code") channelCode: String,
        @Field("order_type") orderType: Int,
        @Field("book_id") bookId: String?,
        @Field("section") section: Int,
        @Field("payment_type") paymentType: String,
        @Field("country_code") countryCode: String,
        @Field("opc_id") opcId: Int?,
        @Field("to_stay_recharge_id") stayRechargeId: Int?
    ): Single<PaymentOrderModel>

    @POST("v1/feedback.add_chapter_error")
    fun reportChapterIssues(
        @Body map: Map<String, String>
    ): Single<MessageModel>

    /**
     * The content part carries the given RequestBody as is, while page_url goes through the
     * converter and is skipped when null. A null files part adds nothing, and an unnamed Part must
     * be a MultipartBody.Part carrying its own name.
     */
    @Multipart
    @POST("v1/report.error_submit")
    fun reportWebError(
        @Part("content") description: RequestBody,
        @Part("page_url") url: String?,
        @Part files: MultipartBody.Part?
    ): Single<MessageModel>

    /**
     * The token argument is sent as the push_id query value.
     */
    @GET("v1/firebase.upload_id")
    fun uploadFirebaseId(
        @Query("push_id") token: String
    ): Single<Any>

    @POST("v1/user.auto_register")
    fun loginWithUUID(
        @Body body: AuthUuidModel
    ): Single<AuthModel>

    @GET("v1/charge.channel_pay_list")
    fun getPaymentChannelsPayList(
        @QueryMap map: Map<String, String>
    ): Single<PaymentChannelsPayListModel>

    /**
     * The Int and String parts are converted by the registered converter under their given names.
     * Each element of parts is appended as-is, and an empty list adds no file parts.
     */
    @Multipart
    @POST("v1/feedback.add")
    fun uploadUserIllust(
        @Part("feed_content") content: RequestBody,
        @Part("parent_id") id: Int,
        @Part("feed_class") level: Int,
        @Part("system") system: String,
        @Part parts: List<MultipartBody.Part>
    ): Single<MessageModel>

    /**
     * postFeed is a GET of v1/feedback.my_feedback_list that sends pageSize as limit.
     */
    @GET("v1/feedback.my_feedback_list")
    fun postFeed(
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): Single<List<UserFeedModel>>

    /**
     * fansFollow is a GET of v1/feedback.detail keyed by feed_id, decoded as a list.
     */
    @GET("v1/feedback.detail")
    fun fansFollow(
        @Query("feed_id") id: Int
    ): Single<List<FeedDetailModel>>

    /**
     * clearMsg is a parameterless GET of v1/notification.usercenterV3, decoded as UserBadgeModel.
     */
    @GET("v1/notification.usercenterV3")
    fun clearMsg(): Single<UserBadgeModel>

    /**
     * dLProgress is a GET of v1/siteMessage.getList that pages with offset and sends pageSize as
     * limit.
     */
    @GET("v1/siteMessage.getList")
    fun dLProgress(
        @Query("type") type: Int,
        @Query("offset") offset: Int,
        @Query("limit") pageSize: Int
    ): Single<DLMessageDataModel>

    /**
     * modifyAccount is a POST with only a Query value, so Retrofit sends an empty body and type
     * travels in the URL.
     */
    @POST("v1/siteMessage.allRead")
    fun modifyAccount(
        @Query("type") type: Int
    ): Single<MessageModel>

    /**
     * dLDownload and dLDelete post the same DLBatchMessageModel body; they differ only in path.
     */
    @POST("v1/siteMessage.batchRead")
    fun dLDownload(
        @Body body: DLBatchMessageModel
    ): Single<MessageModel>

    @POST("v1/siteMessage.batchDelete")
    fun dLDelete(
        @Body body: DLBatchMessageModel
    ): Single<MessageModel>

    /**
     * getCommentsByBook posts book_id, chapter_id and a String type to v1/report.book_content.
     * reportChapter, by contrast, sends complaint_type as an Int.
     */
    @FormUrlEncoded
    @POST("v1/report.book_content")
    fun getCommentsByBook(
        @Field("book_id") bookId: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("type") type: String
    ): Single<MessageModel>

    @GET("v1/complaint.user_shield_list")
    fun getShieldList(): Single<ShieldListModel>

    @FormUrlEncoded
    @POST("v1/complaint.submit_save")
    fun reportChapter(
        @Field("book_id") id: Int,
        @Field("chapter_id") chapterId: Int,
        @Field("complaint_type") type: Int
    ): Single<ComplaintChapterModel>

    /**
     * getChapterComments posts comment_id and complaint_type to v1/comment.complaint_save and
     * decodes a ComplaintChapterModel.
     */
    @FormUrlEncoded
    @POST("v1/comment.complaint_save")
    fun getChapterComments(
        @Field("comment_id") id: Int,
        @Field("complaint_type") type: Int
    ): Single<ComplaintChapterModel>

    @GET("v1/user.userCenterMotionMenu")
    fun getMotionMenu(): Single<List<MotionMenuModel>>

    /**
     * The single part must carry its own form name and content type, because the Part annotation
     * gives none.
     */
    @Multipart
    @POST("v1/user.upload_avatar")
    fun updateAvatar(
        @Part file: MultipartBody.Part
    ): Single<UploadAvatarModel>

    @GET("v1/book.show")
    fun getBook(
        @Query("book_id") id: Int
    ): Single<BookModel>

    @POST("v1/book.batch")
    fun getBooksBatch(
        @Body model: BookBatchModel
    ): Single<List<BookModel>>

    /**
     * The three scores are sent as Int form fields.
     */
    @FormUrlEncoded
    @POST("v1/score.post")
    fun postBookScore(
        @Field("score_target") scoreTarget: Int,
        @Field("translation_quality") translationQuality: Int,
        @Field("story_development") storyDevelopment: Int
    ): Single<MessageModel>

    @GET("v1/book.user_score")
    fun searchBookScore(
        @Query("book_id") id: Int
    ): Single<ScoreModel>

    @GET("v1/user.syncCostData")
    fun getUserLoginData(): Single<MessageModel>

    @GET("v1/user.syncFMBookData")
    fun getFMBookData(): Single<MessageModel>

    /**
     * All four query values are non-null Strings, so each is always present in the URL.
     */
    @GET("v1/report.app_id")
    fun bindAppId(
        @Query("gaid") gaid: String,
        @Query("oaid") oaid: String,
        @Query("distinct_id") distinctId: String,
        @Query("from_channel") fromChannel: String
    ): Single<MessageModel>

    /**
     * The hyphenated field name new-device-uuid is sent exactly as written.
     */
    @FormUrlEncoded
    @POST("/v1/user.bind_device_number")
    fun bindDeviceNumber(
        @Field("new-device-uuid") newUuID: String
    ): Single<BindDeviceModel>

    @GET("v1/report.tortBookUrl")
    fun getReportInfo(
        @Query("book_id") bookId: Int
    ): Single<List<TortBookInfoModel>>

    @GET("v1/version.update_tips")
    fun checkUpdateNew(): Single<AppVersionNewModel>

    @GET("v1/charge.toStayPopup")
    fun getPaymentRetain(): Single<RetainPaymentModel>

    /**
     * Pages with a String next_id cursor plus limit, like getDiscountList but with a textual
     * cursor.
     */
    @GET("v1/charge.task_list")
    fun listActOperationAll(
        @Query("next_id") nextId: String,
        @Query("limit") limit: Int
    ): Single<ActAllListModel>
}
