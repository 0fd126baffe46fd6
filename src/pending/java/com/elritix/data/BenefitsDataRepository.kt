package com.elritix.data

import com.google.android.play.core.assetpacks.x0_2
import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Single
import mapper.toDialogRecommend
import model.Message
import repository.BenefitsRepository

/**
 * Repository for sign-in, benefit and activity calls. Each network call passes through
 * SingleErrorResolver, and most map the response only after that.
 */
class BenefitsDataRepository(
        val dataSource: DataSource
) : BenefitsRepository {

    // Lifetime of the cached act quick entries: 30 minutes
    val cacheDurationMillis = 1800000L

    override fun listSign() = dataSource.network.service.listSign()
            .compose(SingleErrorResolver())
            .map(WelfareSignMapper)

    override fun requestActOperationAll(nextId: String) = dataSource
            .network
            .service
            .listActOperationAll(nextId, 10)
            .compose(SingleErrorResolver())
            .map(ActOperationAllMapper)

    /**
     * The key includes the type, so each type gets its own RxStore entry.
     */
    override fun requestActOperation(type: Int) =
            RxStore.observe("act_operation:$type", ActOperationLoader(this, type))

    /**
     * A single id is sent as a one-element int array because the request model takes an array, as
     * in the list overload.
     */
    override fun requestBenefits(id: Int) = dataSource
            .network
            .service
            .receiveBenefits(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess(BenefitReceivedAction(this))
            .compose(SingleErrorResolver())
            .map(BenefitResultMapper)

    override fun requestBenefits(ids: List<Int>) = dataSource
            .network
            .service
            .receiveBenefits(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess(BenefitsListReceivedAction(this))
            .compose(SingleErrorResolver())
            .map(BenefitsListResultMapper)

    /**
     * A null id falls back to the check-in id stored in the cache.
     */
    override fun checkIn(id: Int?) = dataSource
            .network
            .service
            .checkIn(id ?: dataSource.cache.getCheckInId(), 0)
            .doOnSuccess {
                // This runs only when the raw check-in call succeeds, before error resolution and
                // mapping.
                dataSource.refreshUser()
                dataSource.local.invalidate()
            }
            .compose(SingleErrorResolver())
            .map { it.toDialogRecommend() }

    override fun requestReuseBenefits(id: Int) = dataSource
            .network
            .service
            .receiveReuseBenefits(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess(ReuseBenefitsReceivedAction(this))
            .compose(SingleErrorResolver())
            .map(ReuseBenefitsResultMapper)

    override fun listBenefitsNewReuse() = dataSource
            .network
            .service
            .listBenefitsNewReuse()
            .compose(SingleErrorResolver())
            .map(ListBenefitsNewReuseMapper)

    /**
     * Unlike most calls here, this one maps the response before SingleErrorResolver is applied.
     */
    fun finishBenefits(): Single<Message> = dataSource.network.service.finishBenefits(17)
            .map { x0_2.E(it) }
            .compose(SingleErrorResolver())

    /**
     * The fetched operation is handed to ActOperationSaver before error resolution and mapping.
     */
    fun refreshActOperation() = dataSource.network.service.getActOperation(29)
            .doOnSuccess(ActOperationSaver(this, 29))
            .compose(SingleErrorResolver())
            .map(ActOperationResultMapper)

    fun requestSplashActOperation() = dataSource.network.service.getActOperation(17)
            .compose(SingleErrorResolver())
            .map(SplashActOperationMapper)

    override fun finishReuseBenefits(id: Int): Single<Message> = dataSource
            .network
            .service
            .finishReuseBenefits(id)
            .map { x0_2.E(it) }
            .compose(SingleErrorResolver())
}
