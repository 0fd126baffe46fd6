/*
 * Implements the benefits repository over the network service held by a CoreStore. Most calls
 * apply SingleErrorResolver, then map the network model to an app model through a closure object.
 * Calls that change state attach side effects with doOnSuccess, so those effects fire only on a
 * successful response. These calls are receiving benefits, check-in, reuse benefits and refreshing
 * operations. Act operations are exposed through RxStore as a flowable keyed by type. cacheTtl is
 * read by ActQuickLoader to decide when its cached map is stale.
 */
package com.elritix.data

import com.elritix.common.transform.RxStore
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.data.network.request.WelfareReceiveModel
import io.reactivex.Single
import app.mapper.map
import app.model.Message
import repository.BenefitsRepository

class BenefitsDataRepository(
        val dataSource: CoreStore
) : BenefitsRepository {

    // Lifetime of the cached act quick entries: 30 minutes
    val cacheTtl = 1800000L
    /**
     * An alias for dataSource, read again on each access.
     */
    val store get() = dataSource

    override fun listSign() = dataSource.network.service.listSign()
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryListSignClosure)

    /**
     * Passes nextId together with a fixed count of 10.
     */
    override fun requestActOperationAll(nextId: String) = dataSource
            .network
            .service
            .listActOperationAll(nextId, 10)
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRequestActOperationAllClosure)

    /**
     * RxStore is keyed per type, so each type gets its own stream. For example, type 29 uses the
     * key "act_operation:29".
     */
    override fun getActOperations(type: Int) =
            RxStore.createFlowable("act_operation:$type", BenefitsDataRepositoryRequestActOperationClosure(this, type))

    /**
     * The single id is wrapped in a one-element int array, so single and batch requests share the
     * same request model.
     */
    override fun requestBenefits(id: Int) = dataSource
            .network
            .service
            .receiveBenefits(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess(BenefitsDataRepositoryRequestBenefitsClosure(this))
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRequestBenefitsClosure2)

    override fun requestBenefits(ids: List<Int>) = dataSource
            .network
            .service
            .receiveBenefits(WelfareReceiveModel(ids.toIntArray()))
            .doOnSuccess(BenefitsDataRepositoryRequestBenefitsClosure3(this))
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRequestBenefitsClosure4)

    /**
     * A null id falls back to the section stored in the cache. On success, the balance is
     * refreshed and "refresh_points" is invalidated.
     */
    override fun checkIn(id: Int?) = dataSource
            .network
            .service
            .checkIn(id ?: dataSource.cache.getSection(), 0)
            .doOnSuccess {
                dataSource.refreshBalance()
                RxStore.invalidate("refresh_points")
            }
            .compose(SingleErrorResolver())
            .map { it.map() }

    override fun requestReuseBenefits(id: Int) = dataSource
            .network
            .service
            .receiveReuseBenefits(WelfareReceiveModel(arrayListOf(id).toIntArray()))
            .doOnSuccess(BenefitsDataRepositoryRequestReuseBenefitsClosure(this))
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRequestReuseBenefitsClosure2)

    override fun listBenefitsNewReuse() = dataSource
            .network
            .service
            .listBenefitsNewReuse()
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryListBenefitsNewReuseClosure)

    /**
     * Here toMessage runs before SingleErrorResolver, the reverse of the listing calls above.
     */
    fun finishBenefits(): Single<Message> = dataSource.network.service.finishBenefits(17)
            .map { it.toMessage() }
            .compose(SingleErrorResolver())

    /**
     * The same type 29 goes both to the request and to the success closure.
     */
    fun refreshActOperation() = dataSource.network.service.getActOperations(29)
            .doOnSuccess(BenefitsDataRepositoryRefreshActOperationClosure(this, 29))
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRefreshActOperationClosure2)

    /**
     * Unlike refreshActOperation, there is no success side effect here.
     */
    fun requestSplashActOperation() = dataSource.network.service.getActOperations(17)
            .compose(SingleErrorResolver())
            .map(BenefitsDataRepositoryRequestSplashActOperationClosure)

    override fun finishReuseBenefits(id: Int): Single<Message> = dataSource
            .network
            .service
            .finishReuseBenefits(id)
            .map { it.toMessage() }
            .compose(SingleErrorResolver())
}
