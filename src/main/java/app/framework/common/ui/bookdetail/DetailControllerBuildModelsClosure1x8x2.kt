/*
 * Builds the tag carousel: fixed id, zero padding, then one tag item per string in the shared
 * reference, with each item's clicks forwarded to the detail controller.
 */
package app.framework.common.ui.bookdetail

import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItemModel
import app.framework.common.ui.home.model_helpers.EpoxyCarouselNoSnapBuilder
import java.util.concurrent.atomic.AtomicReference

class DetailControllerBuildModelsClosure1x8x2(
    private val totalTags: AtomicReference<List<String>?>,
    private val controller: DetailController,
) : (EpoxyCarouselNoSnapBuilder) -> Unit {

    override fun invoke(builder: EpoxyCarouselNoSnapBuilder) {
        builder.run {
            id("detailTagsCarousel")
            paddingDp(0)
            // The reference must hold a list by now or !! throws; an empty list adds no items.
            totalTags.get()!!.forEachIndexed { index, name ->
                add(
                    DetailTagItemModel().apply {
                        // The index keeps ids distinct when two tags share a name.
                        idString("detailTagItem $name $index")
                        tag(name)
                        listener { tagName ->
                            controller.onItemClicked(
                                9,
                                tagName,
                                null,
                            )
                        }
                    },
                )
            }
        }
    }
}
