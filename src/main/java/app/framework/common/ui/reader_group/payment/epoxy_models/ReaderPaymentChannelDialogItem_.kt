/*
 * Wraps ReaderPaymentChannelDialogItem as an Epoxy model with chainable property setters and with
 * identity and visibility overrides that return the model itself. A controller sets the highlight,
 * theme name, payment channel, channel type, selection and check-mark flags and a String callback,
 * then calls addTo, which registers the model with debug validation. Before and after each bind
 * the model checks that it has not changed since it was added, so every setter call belongs before
 * addTo. equals and hashCode cover the superclass state and all seven properties, so Epoxy's
 * diffing rebinds the item when any of them changes.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import app.framework.common.ui.home.model_helpers.ViewBindingHolder
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import app.model.PaymentChannel
import com.cozyread.app.R

public open class ReaderPaymentChannelDialogItem_ : ReaderPaymentChannelDialogItem(), GeneratedModel<ViewBindingHolder>, PaymentModelMarker {

  /**
   * Runs the base registration first, then addWithDebugValidation, which gives the pre-bind and
   * post-bind checks the added state to compare against. Changing the model after this point makes
   * those checks fail.
   */
  final override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  /**
   * Unlike the overrides further down, this overload and setIdString return Unit, so setting an id
   * by String ends a setter chain instead of continuing it.
   */
  fun id(id: String) {
    super.id(id)
  }

  // The builder setters the pay sheet's controller chains.
  fun setIdString(id: String) = id(id)
  /**
   * Each setter assigns its property and returns this model through apply, so the calls can be
   * chained in any order before the model is added.
   */
  fun highlighted(highlighted: Boolean) = apply { this.highlighted = highlighted }
  fun themeName(themeName: String) = apply { this.themeName = themeName }
  fun paymentChannel(paymentChannel: PaymentChannel) = apply { this.paymentChannel = paymentChannel }
  fun channelType(channelType: Int) = apply { this.channelType = channelType }
  fun selected(selected: Boolean) = apply { this.selected = selected }
  fun alwaysShowCheck(alwaysShowCheck: Boolean) = apply { this.alwaysShowCheck = alwaysShowCheck }
  /**
   * equals compares this listener as well, so a new lambda instance on each build makes the model
   * unequal to its previous version.
   */
  fun channelListener(channelListener: (String) -> Unit) = apply { this.channelListener = channelListener }

  public final override fun getDefaultLayout(): Int = R.layout.payment_item_channel_dialog

  final override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    holder: ViewBindingHolder
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder)
  }

  final override fun onVisibilityStateChanged(visibilityState: Int, holder: ViewBindingHolder) {
    super.onVisibilityStateChanged(visibilityState, holder)
  }

  /**
   * Runs before the view holder is bound and fails if the model's state differs from the state
   * recorded in addTo. The adapter position is included in the failure message.
   */
  final override fun handlePreBind(
    holder: EpoxyViewHolder,
    boundObject: ViewBindingHolder,
    position: Int
  ) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun handlePostBind(obj: ViewBindingHolder, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
  }

  final override fun unbind(holder: ViewBindingHolder) {
    super.unbind(holder)
  }

  final override fun equals(other: Any?): Boolean {
    if (other === this) {
      return true
    }
    if (other !is ReaderPaymentChannelDialogItem_) {
      return false
    }
    if (!super.equals(other)) {
      return false
    }
    if (channelListener != other.channelListener) {
      return false
    }
    if (highlighted != other.highlighted) {
      return false
    }
    if (themeName != other.themeName) {
      return false
    }
    if (paymentChannel != other.paymentChannel) {
      return false
    }
    if (channelType != other.channelType) {
      return false
    }
    if (selected != other.selected) {
      return false
    }
    if (alwaysShowCheck != other.alwaysShowCheck) {
      return false
    }

    return true
  }

  /**
   * Folds the superclass hash and each property in with the multiplier 31, counting null as 0, a
   * true flag as 1 and channelType as its raw Int. For example, if every earlier term were 0,
   * selected = true leaves 1, and the final step with alwaysShowCheck false turns that into 31.
   */
  final override fun hashCode(): Int {
    var result = super.hashCode()
    // four further slots that always hash to 0
    repeat(4) { result = 31 * result }
    result = 31 * result + (channelListener?.hashCode() ?: 0)
    result = 31 * result + (if (highlighted) 1 else 0)
    result = 31 * result + (themeName?.hashCode() ?: 0)
    result = 31 * result + (paymentChannel?.hashCode() ?: 0)
    result = 31 * result + channelType
    result = 31 * result + (if (selected) 1 else 0)
    result = 31 * result + (if (alwaysShowCheck) 1 else 0)
    return result
  }

  final override fun toString(): String {
    return "ReaderPaymentChannelDialogItem_{" +
        "nightTheme=" + highlighted +
        ", themeId=" + themeName +
        ", paymentChannel=" + paymentChannel +
        ", orderType=" + channelType +
        ", selected=" + selected +
        ", onlyOneChannel=" + alwaysShowCheck +
        "}" + super.toString()
  }

  final override fun reset(): EpoxyModel<ViewBindingHolder> {
    channelListener = null
    highlighted = false
    throw NullPointerException("Parameter specified as non-null is null: parameter <set-?>")
  }

  /**
   * These overrides only forward to EpoxyModel and return this same instance, so the return type
   * still allows chained calls on the model.
   */
  final override fun hide(): EpoxyModel<ViewBindingHolder> {
    super.hide()
    return this
  }

  final override fun show(): EpoxyModel<ViewBindingHolder> {
    super.show()
    return this
  }

  final override fun show(show: Boolean): EpoxyModel<ViewBindingHolder> {
    super.show(show)
    return this
  }

  final override fun id(id: Long): EpoxyModel<ViewBindingHolder> {
    super.id(id)
    return this
  }

  final override fun id(id1: Long, id2: Long): EpoxyModel<ViewBindingHolder> {
    super.id(id1, id2)
    return this
  }

  final override fun id(key1: CharSequence?): EpoxyModel<ViewBindingHolder> {
    super.id(key1)
    return this
  }

  final override fun id(
    key1: CharSequence?,
    vararg otherKeys: CharSequence
  ): EpoxyModel<ViewBindingHolder> {
    super.id(key1, *otherKeys)
    return this
  }

  final override fun id(key1: CharSequence?, id2: Long): EpoxyModel<ViewBindingHolder> {
    super.id(key1, id2)
    return this
  }

  final override fun id(vararg ids: Number): EpoxyModel<ViewBindingHolder> {
    super.id(*ids)
    return this
  }

  final override fun layout(layoutRes: Int): EpoxyModel<ViewBindingHolder> {
    super.layout(layoutRes)
    return this
  }

  final override fun spanSizeOverride(spanSizeOverride: SpanSizeOverrideCallback?):
      EpoxyModel<ViewBindingHolder> {
    super.spanSizeOverride(spanSizeOverride)
    return this
  }
}
