// Stand-in for uCrop (com.yalantis.ucrop, not served by the registry): only the member the app
// calls, reading the cropped image's address from a crop screen's result as uCrop's contract has it.
package com.yalantis.ucrop

import android.content.Intent
import android.net.Uri

object UCrop {
    const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"

    @JvmStatic
    fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)
}
