package app.thenote.background.fcm

import android.content.Context

import app.thenote.background.Install
import app.thenote.background.workers.startWorkerFcmRegister
import app.thenote.background.workers.startWorkerInstallFcmStatus
import app.thenote.repositiries.AppSharedPref
import app.thenote.utils.myLog

import com.google.firebase.messaging.FirebaseMessaging

/**
 * Fetches the current token on demand, running the same store-and-register steps as
 * FcmService.onNewToken so both paths agree.
 */
fun startFcmTokenListener(appContext: Context, sp: AppSharedPref) {

  // запрашиваем текущий fcm токен
  FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
    if (!task.isSuccessful) {
      myLog("не удалось достать fcm token")
      // A failed fetch is reported as "empty" only if no install status was sent yet.
      if (sp.Analytics().tsInstallFcmStatus == 0L) { // в таком случае записываем что не удалось получить fcm token
        startWorkerInstallFcmStatus("empty", appContext)
      }
      return@addOnCompleteListener
    }

    // Get new FCM registration token
    val curToken = task.result

    // A null or empty result is dropped without touching the stored token or the status.
    if (curToken.isNullOrEmpty()) return@addOnCompleteListener

    myLog("FCM current token: $curToken")

    // отправить данные о получении токена если он не был ранне отправлен
    if (sp.Analytics().tsInstallFcmStatus == 0L) {
      // Sent on each launch that still finds tsInstallFcmStatus at 0, like "empty" above.
      startWorkerInstallFcmStatus("ready", appContext)
    }

    // проверим не был ли ранее текущий токен получен и отправлен на сервер
    if (sp.Fcm().fcmToken == curToken && sp.Fcm().isFcmTokenSent) {
      // такой токен ранее уже был получен  и отправлен
      myLog("FCM: такой токен уже ранее был получен и отправлен")
      // The same token was already sent: nothing is stored, logged or registered.
      return@addOnCompleteListener
    }
    // обозначим что токен еще не был отправлен
    sp.Fcm().isFcmTokenSent = false
    // Marked unsent before the new token is stored, so a stored token is never shown as sent when
    // it was not.
    sp.Fcm().fcmToken =
      curToken // сохраняем токен в локальный кеш
    // Logged even when no user is signed in; then the token stays stored as unsent and no register
    // worker starts.
    Install.analyticsLogInstallNewFcmToken()

    // отправка токена для пушей на сервер
    if (sp.User().appToken.isNotEmpty()) {
      // отправим новый токен на сервер (см проверку выше)
      startWorkerFcmRegister(appContext)
    }
  }
}
