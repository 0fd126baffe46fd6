/*
 * Holds a bundle list and a message string as observable, mutable LiveData values.
 */
package app.framework.common.ui.web

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class WebReportStateViewModel : ViewModel() {
    val bundles = MutableLiveData<MutableList<Bundle>>()

    val message = MutableLiveData<String>()
}
