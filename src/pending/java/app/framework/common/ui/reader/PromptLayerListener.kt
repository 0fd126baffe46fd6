package app.framework.common.ui.reader

import android.widget.TextView
import com.cozyread.app.R
import per.goweii.anylayer.d

internal class PromptLayerListener(
    private val prompt: String,
) : d.b {
    /**
     * Puts the prompt into the tooltips_limit_time view; nothing happens if that view is absent.
     */
    override fun a(_layer: d) {
        _layer.e<TextView>(R.id.tooltips_limit_time)?.text = prompt
    }
}
