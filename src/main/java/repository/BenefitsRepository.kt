/*
 * A contract only. One-shot requests return a Single, and act operations return a Flowable.
 * requestBenefits accepts either one id or a list of ids.
 */
package repository

import app.model.ActAllList
import app.model.ActOperationList
import app.model.Benefits
import app.model.Message
import app.model.WelfareSign
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Check-in, benefits and act operations, as BenefitsDataRepository serves them.
 */
interface BenefitsRepository {
    fun listSign(): Single<WelfareSign>

    fun requestActOperationAll(nextId: String): Single<ActAllList>

    fun getActOperations(type: Int): Flowable<ActOperationList>

    fun requestBenefits(id: Int): Single<Message>

    fun requestBenefits(ids: List<Int>): Single<Message>

    fun checkIn(id: Int?): Single<DialogRecommend>

    fun requestReuseBenefits(id: Int): Single<Message>

    fun listBenefitsNewReuse(): Single<Benefits>

    fun finishReuseBenefits(id: Int): Single<Message>
}
