package app.framework.common.ui.home.epoxy_models;

/**
 * Marker interface for carousel models.
 */
public interface CarouselModelMarker {
}
