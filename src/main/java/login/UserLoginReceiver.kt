package login

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import group.deny.app.data.worker.WorkScheduler

/**
 * MainActivity's receiver of the "user logged in" broadcast: the new account's bookshelf and
 * reading history are pulled from the server, as the start does for the current account.
 */
class UserLoginReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        WorkScheduler.bookshelfPull()
        WorkScheduler.bookHistoryPull()
    }
}
