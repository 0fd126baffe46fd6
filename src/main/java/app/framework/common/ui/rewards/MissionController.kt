/*
 * Builds an Epoxy list for a rewards screen out of sections kept in nullable fields: check-in,
 * ads, one-time tasks with the point store, daily tasks, reading milestones, and a closing
 * active-center entry. Setters store data and call requestModelBuild, and buildModels then adds a
 * section for each field that is non-null, always in that fixed order. The mark methods replace
 * items in the stored lists with copies and rebuild. The reading section's buttonState and
 * pendingPos are recomputed whenever the read list changes. buildModels also records today's
 * check-in index, which the check-in mark methods write to later.
 */
package app.framework.common.ui.rewards

import app.framework.common.ui.rewards.epoxy.MissionAdsGroupItemModel_
import app.framework.common.ui.rewards.epoxy.MissionCheckInItemModel_
import app.framework.common.ui.rewards.epoxy.MissionDailyItemModel as MissionDailyItemModel_
import app.framework.common.ui.rewards.epoxy.MissionDailyGroupModel as MissionGroupItemModel_
import app.framework.common.ui.rewards.epoxy.MissionPointStoreItemModel as MissionPointStoreItemModel_
import app.framework.common.ui.rewards.epoxy.MissionReadGroupItemModel as MissionReadGroupItemModel_
import app.framework.common.ui.rewards.epoxy.MissionReadItemModel as MissionReadItemModel_
import app.framework.common.ui.rewards.epoxy.MissionToActiveCenterItemModel as MissionToActiveCenterItemModel_
import app.model.BenefitItem
import app.model.WelfareSign
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.fentalix.app.ui.rewards.epoxy.MissionAdItemModel_
import group.deny.goodbook.common.config.findIndex
import app.model.AdConfig

class MissionController : EpoxyController() {

    /**
     * Starts at -1 and becomes 1 only when a reading item has status "receive"; it is passed as is
     * to the reading group model.
     */
    private var buttonState = -1
    /**
     * Index of the first reading item in "receive", or else the first in "hang_in_the_air", or -1
     * when neither exists.
     */
    private var pendingPos = -1

    private var signListener: RewardsActionListener? = null
    private var dailyListener: ((BenefitItem) -> Unit)? = null
    private var toActiveCenterListener: (() -> Unit)? = null
    private var pointStoreListener: (() -> Unit)? = null
    private var readingClickedListener: ((Int) -> Unit)? = null
    var adClickedListener: ((AdConfig) -> Unit)? = null

    /**
     * Both titles are lateinit, so setAdvancedTitle and setDailyTitle must run before any build
     * that includes the matching group, or reading them throws.
     */
    private lateinit var advancedTitle: String
    private lateinit var dailyTitle: String

    private var sign: WelfareSign? = null
    /**
     * Mutable copies of what the setters receive, so the mark methods can replace elements without
     * changing the caller's list object.
     */
    private var onceList: MutableList<BenefitItem>? = null
    private var dailyList: MutableList<BenefitItem>? = null
    private var readList: MutableList<BenefitItem>? = null
    private var pointStore: BenefitItem? = null
    private var adList: List<AdConfig>? = null

    /**
     * Set during every build that has check-in data; markCheckInWatchAd and markChecked write at
     * this index, so they act on the day found by the last build.
     */
    private var currentPosition: Int = 0

    fun setAdvancedTitle(title: String) {
        advancedTitle = title
    }

    fun setDailyTitle(title: String) {
        dailyTitle = title
    }

    fun setCheckIn(sign: WelfareSign) {
        this.sign = sign
        requestModelBuild()
    }

    /**
     * Gives each ad a state: type 0 gets 3, the first ad with another type gets 1 or 2, and every
     * later ad gets 5. timer holds the remaining cooldown in milliseconds for state 2 and 0
     * otherwise. The passed list is changed in place and kept as adList, and a rebuild is
     * requested only when check-in data already exists.
     */
    fun setAds(ads: MutableList<AdConfig>) {
        var hasAvailable = false
        ads.forEachIndexed { index, ad ->
            val status: Int
            var sc = 0L
            when {
                ad.type == 0 -> {
                    status = 3
                }

                hasAvailable -> {
                    status = 5
                }

                else -> {
                    // 第一个可用广告：检查前一个广告的冷却
                    if( index > 0 ){
                        val lastShownAt = System.currentTimeMillis()
                        val lastAdConfig = ads[index - 1 ]
                        // interval is in seconds. For example, with interval 30 and the previous
                        // ad shown 10,000 ms ago, 10,000 < 30,000 gives state 2 and about 20,000
                        // ms left. The clock is read again for the timer, so the value can be a
                        // little smaller.
                        if (lastShownAt - ads[index - 1 ].lastShowTime < lastAdConfig.interval * 1000L) {
                            status = 2
                            sc = lastAdConfig.interval * 1000L - (System.currentTimeMillis() - ads[index - 1 ].lastShowTime)
                        } else {
                            status = 1
                        }
                        hasAvailable = true
                    }else {
                        // The first ad in the list has no predecessor and so no cooldown to wait
                        // for.
                        hasAvailable = true
                        status = 1
                    }
                }
            }
            // Replaces the element with a copy instead of changing the AdConfig object.
            ads[index] = ads[index].copy(state = status, timer = sc)
        }
        adList = ads
        if (sign != null) {
            requestModelBuild()
        }
    }

    fun setOnSignListener(signListener: RewardsActionListener) {
        this.signListener = signListener
    }

    fun setOnDailyListener(dailyListener: (BenefitItem) -> Unit) {
        this.dailyListener = dailyListener
    }

    fun setOnPointStoreListener(pointStoreListener: () -> Unit) {
        this.pointStoreListener = pointStoreListener
    }

    fun setOnToActiveCenterListener(toActiveCenterListener: () -> Unit) {
        this.toActiveCenterListener = toActiveCenterListener
    }

    fun setOnceList(onceList: List<BenefitItem>) {
        this.onceList = onceList.toMutableList()
        requestModelBuild()
    }

    fun setPointStore(pointStore: BenefitItem) {
        this.pointStore = pointStore
        requestModelBuild()
    }

    fun setDailyList(dailyList: List<BenefitItem>) {
        this.dailyList = dailyList.toMutableList()
        requestModelBuild()
    }

    /**
     * Clears the button state first, because buildReadListState only sets it when some item is
     * "receive" or "hang_in_the_air". Note that the items passed in are changed in place by that
     * call.
     */
    fun setReadList(readList: List<BenefitItem>) {
        buttonState = -1
        pendingPos = -1
        buildReadListState(readList)
        this.readList = readList.toMutableList()
        requestModelBuild()
    }

    fun setReadListener(readListener: (Int) -> Unit) {
        readingClickedListener = readListener
    }

    /**
     * Turns cumulative progress and max into sizes per segment. For example, with items (progress
     * 10, max 10) and (progress 25, max 30), item 0 gets pre 10/10 and next 20 with progress 15,
     * and item 1 gets pre 15/20. The last item gets no next values, and only the next progress is
     * clamped at 0.
     */
    private fun buildReadListState(list: List<BenefitItem>) {
        list.forEachIndexed { index, benefitItem ->
            if (index < list.size) {
                if (index == 0) {
                    benefitItem.preNodeProgress = benefitItem.progress
                    benefitItem.preNodeRealMax = benefitItem.max
                    if (list.size > 1) {
                        benefitItem.nextNodeRealMax = list[1].max - benefitItem.max
                        benefitItem.nextNodeProgress =
                            list[1].progress.minus(benefitItem.progress)
                                .let { if (it < 0) 0 else list[1].progress - benefitItem.progress }
                    }
                } else {
                    benefitItem.preNodeProgress =
                        benefitItem.progress - list[index - 1].progress
                    benefitItem.preNodeRealMax =
                        benefitItem.max - list[index - 1].max
                    if (index < list.size - 1) {
                        // nextStatusCode is set only for middle items, never for the first item.
                        benefitItem.nextStatusCode = list[index + 1].statusCode
                        benefitItem.nextNodeRealMax =
                            list[index + 1].max - benefitItem.max
                        benefitItem.nextNodeProgress =
                            list[index + 1].progress.minus(benefitItem.progress)
                                .let { if (it < 0) 0 else list[index + 1].progress - benefitItem.progress }
                    }
                }
            }

        }
        // A ready item takes priority over one in progress when choosing the position for the
        // button.
        val readyPos = list.indexOfFirst { it.statusCode == "receive" }
        val hangPos = list.indexOfFirst { it.statusCode == "hang_in_the_air" }
        when {
            readyPos >= 0 -> {
                buttonState = 1; pendingPos = readyPos
            }

            hangPos >= 0 -> {
                pendingPos = hangPos
            }
        }
    }

    /**
     * Moves a task to "receive". In the one-time list every item with that id changes. In the
     * daily list only the index returned by findIndex changes, and its taskFinishNum goes up by
     * one.
     */
    fun markReady(taskId: Int) {
        // A negative id is ignored, with no rebuild.
        if (taskId < 0) return
        var changed = false
        onceList?.forEachIndexed { i, item ->
            if (item.id == taskId) {
                onceList!![i] = item.copy(statusCode = "receive")
                changed = true
            }
        }
        dailyList?.let { list ->
            val pos = list.findIndex(MissionControllerMarkReadyIndexClosure2x1(taskId))
            if (pos > -1) {
                val item = list[pos]
                list[pos] =
                    item.copy(statusCode = "receive", taskFinishNum = item.taskFinishNum + 1)
                        .also { it.isCompleted = item.isCompleted }
                changed = true
            }
        }
        if (changed) requestModelBuild()
    }

    /**
     * A one-time task always becomes "already_received". A daily task that is completed and still
     * has reuses left goes back to "hang_in_the_air" instead.
     */
    fun markFinished(taskId: Int) {
        if (taskId < 0) return
        var changed = false
        onceList?.forEachIndexed { i, item ->
            if (item.id == taskId) {
                onceList!![i] = item.copy(statusCode = "already_received")
                changed = true
            }
        }
        dailyList?.let { list ->
            val pos = list.findIndex(MissionControllerMarkFinishedIndexClosure2x1(taskId))
            if (pos > -1) {
                val item = list[pos]
                // For example, with taskReuseNum 3 and taskFinishNum 1, the difference is 2 > 0,
                // so the task counts as having more turns.
                val isMultiTurn = item.taskReuseNum - item.taskFinishNum > 0
                if (item.isCompleted && isMultiTurn) {
                    list[pos] = item.copy(
                        statusCode = "hang_in_the_air"
                    ).also { it.isCompleted = item.isCompleted }

                } else {
                    list[pos] =
                        item.copy(statusCode = "already_received")
                }
                changed = true
            }
        }
        if (changed) requestModelBuild()
    }

    /**
     * An overload for the reading milestones that marks every item whose id is in taskIds. It then
     * recomputes the button state with the same priority as buildReadListState but leaves the
     * segment fields alone. If readList is null, the state is reset without a rebuild.
     */
    fun markFinished(taskIds: List<Int>) {
        if (taskIds.isEmpty()) return
        buttonState = -1
        pendingPos = -1
        val list = readList ?: return
        list.forEachIndexed { i, item ->
            if (item.id in taskIds) {
                list[i] = item.copy(statusCode = "already_received")
            }
        }
        val readyPos = list.indexOfFirst {
            it.statusCode == "receive"
        }
        val hangPos = list.indexOfFirst { it.statusCode == "hang_in_the_air" }
        when {
            readyPos >= 0 -> {
                buttonState = 1; pendingPos = readyPos
            }

            hangPos >= 0 -> {
                pendingPos = hangPos
            }
        }
        requestModelBuild()
    }

    /**
     * Sets watchedCheckInAd on the day at currentPosition and swaps in a copied sign, so a build
     * must have set that index first.
     */
    fun markCheckInWatchAd() {
        sign?.let { s ->
            val list = s.welfareList.toMutableList()
            list[currentPosition] = list[currentPosition].copy(watchedCheckInAd = true)
            sign = s.copy(welfareList = list)
            requestModelBuild()
        }
    }

    fun markChecked() {
        sign?.let { s ->
            val list = s.welfareList.toMutableList()
            list[currentPosition] = list[currentPosition].copy(
                status = "signed"
            )
            sign = s.copy(welfareList = list)
            // Counted again from the whole list after every mark, so it matches the stored sign.
            checkedDays = sign!!.welfareList.count { it.status == "signed" }
            requestModelBuild()
        }
    }

    fun updateCheckStatus(b: Boolean) {

    }

    /**
     * Updated only by markChecked, not by setCheckIn.
     */
    var checkedDays = 0
        private set

    override fun buildModels() {

        sign?.let { s ->

            val todayPosition = s.welfareList.findIndex(MissionControllerBuildModelsClosure1x1(s))

            // Saved for the later check-in mark calls.
            currentPosition = todayPosition

            MissionCheckInItemModel_()
                .missionCheckIn()
                .sign(s)
                .todayPosition(todayPosition)
                .checkInListener { item -> signListener?.onSignClick(item) }
                .checkRuleListener {
                    signListener?.onRulesClick()
                }
                .addTo(this)
        }

        // The ad group is left out when the list is null or empty. Each item id joins the ad id
        // and the index, so repeated ad ids still give unique model ids.
        adList?.let { list ->
            if (list.isNotEmpty()) {
                MissionAdsGroupItemModel_()
                    .missionWatchAdItem()
                    .adClickedListener { ad -> adClickedListener?.invoke(ad) }
                    .models(list.mapIndexed { i, ad ->
                        MissionAdItemModel_()
                            .id("missionAdItem${ad.id} $i")
                            .adConfig(ad)
                    })
                    .list(list)
                    .addTo(this)
            }
        }
        onceList?.let { list ->
            MissionGroupItemModel_()
                .withStringId("missionOnceGroup")
                .title(advancedTitle)
                .models(mutableListOf<EpoxyModel<*>>().apply {
                    list.forEachIndexed { i, t ->
                        add(MissionDailyItemModel_().id("missionDaily${t.id} $i").benefitItem(t)
                            .clickListener { item -> dailyListener?.invoke(item) })
                    }
                    // The point store item appears only inside the one-time group, so it stays
                    // hidden until a one-time list has been set.
                    pointStore?.let { point ->
                        add(MissionPointStoreItemModel_().missionPointStore().benefitItem(point)
                            .clickListener { pointStoreListener?.invoke() })
                    }

                })
                .addTo(this)
        }
        dailyList?.let { list ->
            MissionGroupItemModel_()
                .withStringId("missionDailyGroup")
                .title(dailyTitle)
                .models(mutableListOf<EpoxyModel<*>>().apply {
                    list.forEachIndexed { i, t ->
                        add(MissionDailyItemModel_().id("missionDaily${t.id} $i").benefitItem(t)
                            .clickListener { item -> dailyListener?.invoke(item) })
                    }

                })
                .addTo(this)
        }
        // Each reading item receives its index and the list size so it can place itself within the
        // milestone row.
        readList?.let { list ->
            if (list.isNotEmpty()) {
                MissionReadGroupItemModel_()
                    .defaultId()
                    .buttonState(buttonState)
                    .pendingPos(pendingPos)
                    .readingClickedListener {
                        readingClickedListener?.invoke(it)
                    }
                    .models(list.mapIndexed { i, t ->
                        MissionReadItemModel_()
                            .itemId("missionReadItem${t.id} $i")
                            .benefitItem(t)
                            .position(i)
                            .total(list.size)
                    })
                    .addTo(this)
            }
        }

        // Added on every build, even when no other data is present.
        MissionToActiveCenterItemModel_()
            .useToActiveCenterId()
            .setToActiveCenterListener { toActiveCenterListener?.invoke() }
            .addTo(this)

    }


}
