package app.framework.common.ui.home.epoxy_models;

import com.airbnb.epoxy.EpoxyModel;

/**
 * Base of {@link LoadMoreFailedItemModel}, the footer row shown when loading more failed: a plain layout view with no properties of its own. The subclass
 * supplies the layout and takes the view as Object, so the base keeps EpoxyModel raw.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseLoadMoreFailedItemModel extends EpoxyModel {
}
