/*
 * Empty marker interface; it declares no methods for implementers to provide.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models;

public interface PaymentModelMarker {
}
