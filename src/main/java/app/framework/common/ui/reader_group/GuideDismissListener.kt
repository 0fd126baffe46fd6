/*
 * Hides whichever view was clicked by setting it to GONE.
 */
package app.framework.common.ui.reader_group

import android.view.View

class GuideDismissListener : View.OnClickListener {
    override fun onClick(v: View?) {
        v?.visibility = View.GONE
    }
}
