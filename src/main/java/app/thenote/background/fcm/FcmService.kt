package app.thenote.background.fcm

import app.thenote.background.Install
import app.thenote.background.workers.startWorkerFcmRegister
import app.thenote.background.workers.startWorkerInstallFcmStatus
import app.thenote.background.workers.startWorkerSyncAuthors
import app.thenote.background.workers.startWorkerSyncNotes
import app.thenote.background.workers.startWorkerSyncProfile
import app.thenote.repositiries.AppSharedPref
import app.thenote.utils.myLog

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * Receives FCM data pushes and token refreshes; a push only starts the matching sync worker, the
 * sync itself runs in WorkManager.
 */
@AndroidEntryPoint
class FcmService : Hilt_FcmService() {

  @Inject lateinit var sp: AppSharedPref

  override fun onMessageReceived(remoteMessage: RemoteMessage) {

    // Проверьте, содержит ли полезная нагрузка данные
    if (remoteMessage.data.isNotEmpty()) {

      // The "type" key picks the worker; a missing key gives null and falls to the else branch.
      val type = remoteMessage.data["type"]
      myLog("PUSH: $type")

      when (type) {
        "sync_notes" -> {
          startWorkerSyncNotes(applicationContext)
        }
        "sync_profile" -> {
          startWorkerSyncProfile(applicationContext)
        }
        "sync_authors" -> {
          startWorkerSyncAuthors(applicationContext)
        }
        else -> {
          // Unknown or missing types are only logged, so new server-side types are ignored until
          // handled here.
          myLog("PUSH: $type")
        }
      }
    }
  }

  override fun onNewToken(token: String) {
    super.onNewToken(token)

    // An empty token is never stored or sent.
    if (token.isEmpty()) return
    myLog("FCM refreshed token: $token")

    // отправить данные о получении токена
    if (sp.Analytics().tsInstallFcmStatus == 0L) {
      startWorkerInstallFcmStatus("ready", applicationContext)
    }

    // TODO проверить что в этот обработчик не будет приходить лишних токенов
    if (sp.Fcm().fcmToken == token && sp.Fcm().isFcmTokenSent) {
      myLog("FCM: такой токен уже ранее был получен и отправлен [FcmService]")
      return
    }
    // The sent flag is cleared before the token is stored, so a failed send is retried on the next
    // token check.
    sp.Fcm().isFcmTokenSent = false // обозначим что токен был изменен
    sp.Fcm().fcmToken = token
    Install.analyticsLogInstallNewFcmToken()

    // отправка токена для пушей на сервер
    if (sp.User().appToken.isNotEmpty()) {
      // отправим новый токен на сервер (см проверку выше)
      startWorkerFcmRegister(applicationContext)
    }
  }

  /**
   * Called if the FCM server deletes pending messages; notes are synced again.
   */
  override fun onDeletedMessages() {
    super.onDeletedMessages()

    // Dropped pushes may have held sync requests, so notes are synced in full as a fallback.
    startWorkerSyncNotes(applicationContext)
  }
}
