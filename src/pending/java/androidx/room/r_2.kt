/*
 * Runnable dispatching on c, with d as its only input. Codes 2, 3 and 5 touch a system alarm
 * helper, a reader fragment's views and a text field. Code 6 sets up notification delegation once
 * per install, unless a stored flag says it is done. Any code not handled, including 4, completes
 * a request's task with null.
 */
package androidx.room

import android.content.pm.PackageManager
import android.os.Build

import app.framework.common.ui.reader.ReaderFragment

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l0_2

import app.ui.binding.q5_2

class r_2(@JvmField val d: Any?, @JvmField val c: Int) : Runnable {
    override fun run() {
        if (c == 0) {
            val database = this.d as u_2
            val bindArgs = emptyList<Any>()
            throw NullPointerException()

        } else if (c == 1) {
            val statement = this.d as w_2
            throw NullPointerException()

        } else if (c == 2) {
            androidx.work.impl.background.systemalarm.c_2.b(this.d as androidx.work.impl.background.systemalarm.c_2)

        } else if (c == 3) {
            // Visibility 8 is View.GONE, so both views are hidden and take up no layout space.
            val fragment = this.d as ReaderFragment
            (fragment.getMBinding() as q5_2).z.setVisibility(8)
            (fragment.getMBinding() as q5_2).G.setVisibility(8)

        } else if (c == 5) {
            (this.d as com.google.android.material.textfield.c_2).t(true)

        } else if (c == 6) {
            val messaging = this.d as FirebaseMessaging
            // Falls back to messaging.d itself when it has no application context.
            var applicationContext = messaging.d.getApplicationContext()
            if (applicationContext == null) {
                applicationContext = messaging.d
            }
            // Setup is skipped once "proxy_notification_initialized" is true in preferences.
            if (applicationContext.getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                return
            }
            // Delegation stays true unless the manifest metadata holds the key; a missing package
            // keeps the default.
            var delegationEnabled = true
            try {
                val applicationContext2 = messaging.d.getApplicationContext()
                val packageManager = applicationContext2.getPackageManager()
                if (packageManager != null) {
                    // Flag 128 is PackageManager.GET_META_DATA, needed for metaData to be filled
                    // in.
                    val applicationInfo = packageManager.getApplicationInfo(applicationContext2.getPackageName(), 128)
                    if (applicationInfo != null) {
                        val bundle = applicationInfo.metaData
                        if (bundle != null && bundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                            delegationEnabled = applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // Without package info, delegation stays enabled.
            }
            // Below SDK 29 only d7.j_2.e(null) is called and no initializer runs.
            if (Build.VERSION.SDK_INT < 29) {
                d7.j_2.e(null)
            } else {
                val taskCompletionSource = d7.h_2<Void>()
                // The initializer runs on this thread, with a new completion source that is not
                // kept afterwards.
                val initializer = com.google.firebase.messaging.u_2(messaging.d, delegationEnabled, taskCompletionSource)
                initializer.run()
            }
        } else {
            val request = this.d as l0_2.a_2
            request.a.getAction()
            val taskCompletionSource2 = request.b
            // The request's task is completed with null.
            taskCompletionSource2.d(null)
        }
    }
}
