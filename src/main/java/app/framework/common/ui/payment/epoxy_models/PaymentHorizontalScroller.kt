/*
 * Hosts a horizontal RecyclerView row driven by an inner Epoxy controller: a caller sets models,
 * then setModelsToController hands that list to the controller, requests a build and scrolls to
 * scrollPosition shortly afterwards. The layout manager, spacing decoration, controller and a
 * center snap helper are all installed once, at construction.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.framework.common.widgets.CenterLayoutManager
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.cozyread.app.R
import app.ui.SpacingItemDecoration
import uiutil.GravitySnapHelper
import app.ui.binding.RecyclerBinding

class PaymentHorizontalScroller(context: Context) : FrameLayout(context, null, 0) {

    /**
     * Inflates the row layout and adds it to this frame on first access; init reads it, so that
     * happens during construction.
     */
    private val binding by lazy {
        RecyclerBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.item_payment_sku_group_layout,
                this,
                false
            ).also { addView(it) }
        )
    }

    private val controller = object : EpoxyController() {
        private var currentModels: List<EpoxyModel<*>>? = null

        override fun buildModels() {
            // Reads the list stored by setModels, so setModels must run before any build.
            add(currentModels!!)
        }

        fun setModels(currentModels: List<EpoxyModel<*>>) {
            this.currentModels = currentModels
            requestModelBuild()
        }
    }

    var models = listOf<EpoxyModel<*>>()

    var centerItems = false

    var scrollPosition = 0

    /** Scrolls the row to [scrollPosition]. */
    fun scrollToStart() = binding.recyclerView.scrollToPosition(scrollPosition)

    fun setModelsToController() {
        controller.setModels(models)
        // Scroll once the controller has had time to build the new models.
        binding.recyclerView.postDelayed({
            binding.recyclerView.scrollToPosition(scrollPosition)
        }, 100)
    }

    init {
        binding.recyclerView.layoutManager =
            CenterLayoutManager(context, centerItems)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                SpacingItemDecoration.Builder().apply {
                    leftMargin = 24
                    rightMargin = 24
                    horizontalSpacing = 12
                    verticalSpacing = 0
                }
            )
        )
        binding.recyclerView.setController(controller)
        GravitySnapHelper(Gravity.CENTER, false).attachToRecyclerView(binding.recyclerView)
    }
}
