package metrics

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator

/** A short vibration as feedback (the reader gives one when text is selected). */
object Haptics {
    fun vibrate(context: Context) {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createOneShot(20L, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
}
