/*
 * Converts a failed product fetch into an error Resource with no data, carrying a code and
 * description derived from the throwable.
 */
package app.framework.common.ui.payment

import app.framework.bootstrap.ComponentRegistrar
import androidx.activity.StringHelper
import pa.Resource
import pa.ResourceStatus

internal object PaymentViewModelFetchProductListClosure3 : (Throwable) -> Resource<List<PaymentProduct>> {
    override fun invoke(e: Throwable): Resource<List<PaymentProduct>> {
        val code = ComponentRegistrar.errorCode(e, "it", e)
        val desc = StringHelper.formatMessage(e, "desc")
        return Resource(ResourceStatus.Error(code, desc), null)
    }
}
