/*
 * CarouselNoSnapModel implements this interface; id and spanSizeOverride return
 * EpoxyModel<CarouselNoSnap>, while the other three setters return the marker itself, so chained
 * calls stay on this type.
 */
package app.framework.common.ui.home.epoxy_models;

/**
 * The carousel model's setters that the carousel builder passes on.
 */
public interface CarouselModelMarker {
    com.airbnb.epoxy.EpoxyModel<CarouselNoSnap> id(CharSequence key);

    CarouselModelMarker paddingDp(int paddingDp);

    CarouselModelMarker scrollTo0(boolean scrollToZero);

    CarouselModelMarker itemDecoration(androidx.recyclerview.widget.RecyclerView.ItemDecoration itemDecoration);

    com.airbnb.epoxy.EpoxyModel<CarouselNoSnap> spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback);
}
