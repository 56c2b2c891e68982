/*
 * Activity extensions for two things: a broadcast receiver that offers sign-in on every intent it
 * gets, and the Play in-app review, whose request has to complete before the flow can be launched.
 */
package app.thenote.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.thenote.background.crashlyticsLogException
import app.thenote.utils.myLog

import com.google.android.play.core.review.ReviewManagerFactory

/**
 * Создаём приёмник для предложения попробовать Вход
 */
fun ActMain.makeBrSignIn(
): BroadcastReceiver{
    return object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The intent's contents are ignored, and each broadcast only triggers the sign-in
            // proposal check against this activity.
            proposeSignInFromCabinetIfNeeded(this@makeBrSignIn)
        }
    }
}

fun ActMain.requestReviewFlow () {
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()

    request.addOnCompleteListener { request ->
        if (request.isSuccessful) {
            // We can get the ReviewInfo object
            val reviewInfo = request.result
            // launchReviewFlow needs the ReviewInfo from the successful request, and the
            // completion listener only logs.
            val flow = manager.launchReviewFlow(this, reviewInfo)
            flow.addOnCompleteListener {
                // The flow has finished.
                myLog("предложение оценить приложение сработало успешно")
            }
        } else {
            // There was some problem, log the error.
            crashlyticsLogException("ошибка при предложении оценить приложение", Exception(""))
        }
    }
}
