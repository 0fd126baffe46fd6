package app.framework.common.ui.payment.epoxy_models;

/**
 * Marker interface implemented by {@link PaymentCarouselNoSnapModel}.
 */
public interface PaymentCarouselMarker {
}
