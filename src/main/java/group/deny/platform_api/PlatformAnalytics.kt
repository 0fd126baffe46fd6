package group.deny.platform_api

/**
 * One method per tracked user action, so an implementation must supply every method, even as a
 * no-op.
 */
interface PlatformAnalytics {
    fun logSearch(keyword: String)
    fun logAppOpen()
    fun logSignUp()
    fun logPurchaseStart(productId: String)
    fun logPurchaseCancel()
    fun logPurchaseFail()
    fun logFirstRead()
    fun logBookShare(bookId: String)
    fun logShelfOpen()
    /**
     * Reading time is passed in whole minutes.
     */
    fun logReadDuration(minutes: Int)
    fun logShelfAdd()
    fun logStoreOpen()
    fun logRankingOpen()
    fun logGenreOpen()
    fun logProfileOpen()
    fun logSettingsOpen()
    /**
     * The chapter id is a Long while the book id is a String, so the two ids are not
     * interchangeable.
     */
    fun logChapterUnlock(chapterId: Long, bookId: String)
    fun logRewardClaim()
    fun logCheckIn()
    fun logTaskComplete()
    fun logBannerClick(bannerId: String)
    fun logVipOpen()
    fun logWalletOpen()
    fun logTopUpOpen()
    fun logHistoryOpen()
    fun logNotificationOpen()
    fun logLogout()
    fun logAdShow()
    fun logAdClick()
    fun logAdReward()
    fun logCommentPost()
    fun logFeedbackSend()
    fun logRatingShow()
    fun logRatingSubmit()
    fun logGuideShow()
    fun logGuideSkip()
    fun logGuideFinish()
    fun logPushPermissionGrant()
    fun logPushOpen(messageId: String)
    fun logPushPermissionDeny()
    fun logAutoUnlockOn()
    fun logAutoUnlockOff()
    fun logReaderOpen()
    fun logBookOpen(bookId: String)
    fun logReaderClose()
    fun logChapterFinish()
    /**
     * Named login rather than logLogin, so callers must use that exact name.
     */
    fun login()
    fun logBookFinish()
    fun logDownloadStart()
    fun logDownloadFinish()
    fun logBookDetail(bookId: String)
    fun logLibraryRefresh()
    fun logLanguageChange()
    fun logThemeChange()
    /**
     * Records the new night mode state, true when it is switched on.
     */
    fun logNightMode(enabled: Boolean)
    fun logLoginMethod(method: String)
    fun logSubscribe(productId: String)
    fun logSubscribeCancel()
    fun logAccountBind()
    fun logAccountDelete()
    fun logAppUpdate()
}
