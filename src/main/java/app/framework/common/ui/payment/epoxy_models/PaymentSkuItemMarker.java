/*
 * Empty interface with no members; PaymentSkuItemModel below does not implement it.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentSkuItemMarker {
}
