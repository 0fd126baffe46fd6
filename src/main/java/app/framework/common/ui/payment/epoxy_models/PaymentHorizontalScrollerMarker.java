/*
 * Empty interface with no members, implemented by PaymentHorizontalScrollerModel as a type tag.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentHorizontalScrollerMarker {
}
