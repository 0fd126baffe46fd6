/*
 * Declares an empty marker interface with no members, used only as a type tag.
 */
package app.framework.common.ui.payment.epoxy_models;

public interface PaymentDialogMarker {
}
