/*
 * Writes the given prompt into the layer's limit-time tooltip text view when the layer binds its
 * data.
 */
package app.framework.common.ui.reader

import android.widget.TextView
import com.cozyread.app.R
import per.goweii.anylayer.Layer

internal class PromptLayerListener(
    private val prompt: String,
) : Layer.DataBinder {
    override fun bindData(_layer: Layer) {
        _layer.getView<TextView>(R.id.tooltips_limit_time)?.text = prompt
    }
}
