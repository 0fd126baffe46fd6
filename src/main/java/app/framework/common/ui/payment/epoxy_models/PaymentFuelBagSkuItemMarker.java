/*
 * Empty interface with no members, implemented by PaymentFuelBagSkuItemModel as a type tag.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentFuelBagSkuItemMarker {
}
