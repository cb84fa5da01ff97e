package bd.edu.seu.qms.student.utils

import android.content.Context
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Plays the queue alerts: the notification sound and a vibration pattern. */
class SoundVibrationManager @Inject constructor(@ApplicationContext private val context: Context) {

    fun playTokenCalledAlert() = alert(longArrayOf(0, 500, 200, 500, 200, 500))

    fun playApproachingAlert() = alert(longArrayOf(0, 300))

    private fun alert(pattern: LongArray) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        RingtoneManager.getRingtone(context, uri)?.play()
        val vibrator = context.getSystemService(Vibrator::class.java)
        if (vibrator?.hasVibrator() == true) {
            vibrator.vibrate(VibrationEffect.createWaveform(pattern, -1))
        }
    }
}
