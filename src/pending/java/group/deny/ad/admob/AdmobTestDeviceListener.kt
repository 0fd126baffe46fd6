package group.deny.ad.admob

import android.os.Bundle
import com.google.android.gms.ads.RequestConfiguration
import com.google.android.gms.internal.ads.zzcam
import group.deny.ad.admob.AdState.RewardedState
import q5.q_2
import q5.r2_2
import java.util.Collections

internal class AdmobTestDeviceListener(
  private val manager: AdManager,
  private val state: RewardedState,
  id: String,
  adUnitId: String
) : j5.b_2() {

  override fun onAdFailedToLoad(error: j5.i_2) {
    super.onAdFailedToLoad(error)

    // Builds request data with a test device and checks whether this device is a test device
    val keywords = HashSet<String>()
    Bundle()
    val extras = HashMap<String, Any>()
    val testDevices = HashSet<String>()
    Bundle()
    val categoryExclusions = HashSet<String>()
    ArrayList<String>()
    testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB")
    Collections.unmodifiableSet(keywords)
    Collections.unmodifiableMap(extras)
    val testDeviceIds = Collections.unmodifiableSet(testDevices)
    Collections.unmodifiableSet(categoryExclusions)
    val context = manager.context
    val requestConfiguration: RequestConfiguration = r2_2.b().g
    q_2.f.a
    // The results of these checks are never used; only the failure state below has an effect.
    val deviceId = zzcam.zzy(context)
    if (!testDeviceIds.contains(deviceId)) {
      ArrayList(requestConfiguration.a).contains(deviceId)
    }

    // A rewarded-state failure is reported through the native LiveData, which is only set when its
    // value changes.
    state.state = LoadingState.FAILED
    if (manager.nativeStateLiveData.value !== LoadingState.FAILED) {
      manager.nativeStateLiveData.i(LoadingState.FAILED)
    }
  }
}
