package app.framework.common.ui.reader

import android.widget.TextView
import com.cozyread.app.R
import per.goweii.anylayer.Layer as d

internal class PromptLayerListener(
    private val prompt: String,
) : d.DataBinder {
    /**
     * Puts the prompt into the tooltips_limit_time view; nothing happens if that view is absent.
     */
    override fun bindData(_layer: d) {
        _layer.getView<TextView>(R.id.tooltips_limit_time)?.text = prompt
    }
}
