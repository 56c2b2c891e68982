/*
 * Sends app-local broadcasts through LocalBroadcastManager, one for a sign-in status and one for
 * sign-out. Only receivers registered with LocalBroadcastManager in the same process get them.
 */
package app.thenote.background

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.thenote.BR_KEY_SIGNIN_STATUS
import app.thenote.BR_SIGNIN
import app.thenote.BR_SIGNOUT

fun sendBroadcastSignin(context: Context, statusCode: Int) {
	val intent = Intent(BR_SIGNIN)
	intent.putExtra(BR_KEY_SIGNIN_STATUS, statusCode)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}

fun sendBroadcastUnauthorized(context: Context) {
	val intent = Intent(BR_SIGNOUT)
	LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
}
