/*
 * Fetches the signed-in user's profile in a background worker and stores the email, name, avatar
 * author row and rating-ask timestamp locally. doWork reads the token from shared preferences and
 * calls the API with a Bearer header. On a 401 response it clears local user data. Every failure
 * path, including thrown exceptions, ends through workResultRetry. startWorkerSyncProfile enqueues
 * the worker as unique work and picks the policy from the states of any existing work with that
 * name.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.HTTP_STATUS_OK
import app.thenote.HTTP_UNAUTHORIZED
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.cleanUserLocalDataOnSignOut
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Authors
import app.thenote.repositiries.db.Properties
import app.thenote.utils.myLogNew
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * WorkManager's factory supplies the assisted context and parameters, while the other dependencies
 * are injected.
 */
class WorkerSyncProfile @AssistedInject constructor(
  @Assisted context: Context, @Assisted workerParams: WorkerParameters,
  val sp: AppSharedPref, val api: AppApi, val db: AppDb
) : CoroutineWorker(context, workerParams) {
  val tag = this.javaClass.simpleName
  override suspend fun doWork(): ListenableWorker.Result {
    myLogNew(tag, "start")
    val errMsg = "ошибка при обновлении данных в профиле"
    try {
      val token = sp.User().appToken
      // An empty token ends the run before any network call.
      if (token.isEmpty()) return workResultRetry(errMsg, Exception("пустой токен"))
      val response = api.getProfileData("Bearer $token")
      when {
        // This branch must stay above the generic non-200 check, so that local data is cleared
        // only on a 401.
        response.code() == HTTP_UNAUTHORIZED -> {
          cleanUserLocalDataOnSignOut(sp, applicationContext)
          return workResultRetry(errMsg, Exception("статус ответа сервера: ${response.code()}"))
        }
        response.code() != HTTP_STATUS_OK -> return workResultRetry(errMsg, Exception("статус ответа сервера: ${response.code()}"))
      }
      val body = response.body() ?: return workResultRetry(errMsg, Exception("пустой боди ответа"))
      if (body.errorCode != 0) return workResultRetry(errMsg, Exception("код ответа: ${body.errorCode}"))
      // Each value is written only when non-empty, so blank server fields leave stored values
      // unchanged.
      if (body.emailValue.isNotEmpty()) db.syDaoInsert().insertProperties(Properties("email", body.emailValue))
      if (body.name.isNotEmpty()) db.syDaoInsert().insertProperties(Properties("name", body.name))
      // The author row is keyed by the stored user id and takes body.name even when it is empty.
      if (body.ava.isNotEmpty()) db.syDaoInsert().insertAuthor(Authors(sp.User().id, body.name, body.ava))
      if (body.tsRateAsked > 0L) sp.Rating().tsRateAsked = body.tsRateAsked
      return Result.success()
    } catch (ex: Exception) {
      return workResultRetry(errMsg, ex)
    }
  }
}

fun startWorkerSyncProfile(context: Context) {
  val workerName = "work_sync_profile"
  val workManager = WorkManager.getInstance(context)
  val work = OneTimeWorkRequestBuilder<WorkerSyncProfile>().setConstraints(createConstraints()).build()
  // get() blocks the calling thread until WorkManager returns the list.
  val works = workManager.getWorkInfosForUniqueWork(workerName).get()
  // a running sync gets the new request queued after it, a stale or pending one is replaced
  when {
    works.any{ it.state == WorkInfo.State.RUNNING } -> {
      myLogNewErr(workerName, "RUNNING + APPEND")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
    works.any{ it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
      myLogNewErr(workerName, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, work)
    }
    else -> {
      // This branch is reached when no entry is in the states above, for example an empty list or
      // only SUCCEEDED entries.
      workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, work)
    }
  }
}
