package com.fentalix.app.ui.rewards.epoxy

import android.view.ViewGroup
import app.model.AdConfig
import com.airbnb.epoxy.EpoxyModel

/**
 * The Epoxy model of one watch-ad reward ([MissionWatchAdItem]), as Epoxy's processor would write
 * it: the ad config is its one attribute, and a changed config rebinds the view.
 */
class MissionAdItemModel_ : EpoxyModel<MissionWatchAdItem>() {

    lateinit var adConfig: AdConfig

    fun adConfig(adConfig: AdConfig): MissionAdItemModel_ {
        onMutation()
        this.adConfig = adConfig
        return this
    }

    override fun id(key: CharSequence?): MissionAdItemModel_ {
        super.id(key)
        return this
    }

    override fun getDefaultLayout() = 0

    override fun buildView(parent: ViewGroup) = MissionWatchAdItem(parent.context).apply {
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: MissionWatchAdItem) {
        super.bind(view)
        view.ad = adConfig
        view.refresh()
    }

    override fun equals(other: Any?) =
        other is MissionAdItemModel_ && super.equals(other) && adConfig == other.adConfig

    override fun hashCode() = 31 * super.hashCode() + adConfig.hashCode()
}
