package app.framework.common.ui.reader_group.payment.epoxy_models;

/**
 * Marker interface with no members; it tags the pay sheet's list-title models so the list
 * decoration spaces them.
 */
public interface ReaderPaymentFooterModel {
}
