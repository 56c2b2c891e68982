/*
 * Downloads missing image thumbnails for note files in a background WorkManager job and records
 * each saved one in the database. doWork picks files from the database, capping thumbnail-capable
 * images at six per run of consecutive files sharing a postId and skipping files already in the
 * thumbs table. Each remaining file is fetched in two steps: an authorized request that must
 * answer with a redirect, then a request to its Location whose body is saved.
 * startWorkerDownloadThumbs enqueues the worker as unique work, choosing APPEND or REPLACE from
 * the states of work already under that name.
 */
package app.thenote.background.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.thenote.HTTP_REDIRECT_STATUS_FOUND
import app.thenote.HTTP_STATUS_OK
import app.thenote.background.crashlyticsLogException
import app.thenote.repositiries.AppSharedPref
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.db.Thumbs
import app.thenote.repositiries.filesUtils.isImageWithThumb
import app.thenote.utils.myLog
import app.thenote.utils.myLogNew
import app.thenote.utils.myLogNewErr
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.concurrent.ExecutionException

class WorkerDownloadThumbs @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    val sp: AppSharedPref,
    val api: AppApi,
    val db: AppDb,
    val repoFiles: RepositoryFiles
) : CoroutineWorker(context, workerParams) {

    val tag: String = this::class.java.simpleName

    override suspend fun doWork(): Result {

        myLogNew(tag, "start")

        //миниатюры берём не больше чем для шести картинок подряд в каждом посте
        val filesFiltered = ArrayList<Files>()
        // The counter resets only when postId differs from the previous file, so a post whose
        // files are not adjacent in this list is counted afresh each time it reappears.
        db.syDaoSelect().getNoteFilesWithIdStorage().let { list ->
            val thumbs = db.syDaoSelect().getThumbs()
            var lastPostId = ""
            var imageWithThumbCount = 0
            for (f in list) {
                // Images that already have a thumb still raise the count and use up the quota.
                // Example: in a post with eight images the count reaches 6 after the sixth, so the
                // seventh fails count <= 5 and is skipped, as is the eighth.
                if (f.postId != lastPostId || imageWithThumbCount <= 5) {
                    if (f.postId != lastPostId) {
                        //начался новый пост — сбрасываем счётчик
                        lastPostId = f.postId
                        imageWithThumbCount = 0
                    }
                    if (isImageWithThumb(f.fileName)) {
                        imageWithThumbCount++
                        if (thumbs.contains(Thumbs(f.fileId))) continue
                        filesFiltered.add(f)
                    }
                }
            }
        }
        val total = filesFiltered.size.toString()
        for ((count, f) in filesFiltered.withIndex()) {
            myLog("загрузим миниатюру: $count/$total")
            val minifileId = f.fileId
            val crashlyticsText = "ошибка при загрузке миниатюры: $minifileId"

            try {

                val appToken = sp.User().appToken
                // An empty token ends the whole run through workResultRetry instead of skipping
                // one file, since every later request needs it too.
                if (appToken.isEmpty()) return workResultRetry(crashlyticsText, Exception("пустой токен"))

                val response = api.getS3Thumb("Bearer $appToken", minifileId)

                // A bad status, empty Location or null body only skips this file; it is not
                // recorded, so a later run tries it again.
                if (response.code() != HTTP_REDIRECT_STATUS_FOUND) {
                    crashlyticsLogException(crashlyticsText, Exception("статус ответа сервера: ${response.code()} для $minifileId"))
                    continue
                }
                val imageLocation = response.headers()["Location"]

                if (imageLocation.isNullOrEmpty()) {
                    crashlyticsLogException(crashlyticsText, Exception("location почему-то пустой"))
                    continue
                }

                val imageResponse = api.getS3Thumb(imageLocation)

                if (imageResponse.code() != HTTP_STATUS_OK) {
                    crashlyticsLogException(crashlyticsText, Exception("странный статус ответа гугла: ${imageResponse.code()} для $minifileId"))
                    continue
                }

                val body = imageResponse.body()
                if (body == null) {
                    crashlyticsLogException(crashlyticsText, Exception("ответ сервера null при загрузке миниатюры $minifileId"))
                    continue
                }
                // The thumb row is inserted only when the save reports success, which keeps failed
                // files eligible next time.
                if (repoFiles.downloadLittleFile(body, f.fileId, "sy_thumbs")) {
                    //отмечаем, что миниатюра уже скачана
                    db.syDaoInsert().insertThumbs(Thumbs(minifileId))
                } else {
                    crashlyticsLogException(crashlyticsText, Exception("данные из body не скачались"))
                }

            } catch (e: Exception) {
                // Any thrown exception stops the loop and leaves the remaining files for a later
                // run.
                return workResultRetry(crashlyticsText, e)
            }

        }
        return Result.success()
    }
}

@Throws(InterruptedException::class, ExecutionException::class)
fun startWorkerDownloadThumbs(context: Context) {
    val workerName = "work_download_thumbs"

    val workManager = WorkManager.getInstance(context)

    val request = OneTimeWorkRequestBuilder<WorkerDownloadThumbs>()
        .setConstraints(createConstraints())
        .build()

    // get() blocks the caller until the states arrive, hence the declared exceptions.
    val statuses: List<WorkInfo> = workManager.getWorkInfosForUniqueWork(workerName).get()

    when {
        // The checks run in order, so any RUNNING entry means APPEND whatever the other entries'
        // states.
        statuses.any { it.state == WorkInfo.State.RUNNING } -> {
            // APPEND: запустится после текущего
            myLogNewErr(workerName, "RUNNING + APPEND")
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, request)
        }
        // Work appended after failed or cancelled work would itself fail or be cancelled, so these
        // states replace the existing work instead.
        statuses.any { it.state == WorkInfo.State.BLOCKED || it.state == WorkInfo.State.FAILED || it.state == WorkInfo.State.CANCELLED || it.state == WorkInfo.State.ENQUEUED } -> {
            // REPLACE: сбросить и начать заново
            myLogNewErr(workerName, "BLOCKED|FAILED|CANCELLED|ENQUEUED + REPLACE")
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.REPLACE, request)
        }
        else -> {
            // APPEND: в остальных случаях тоже добавляем в цепочку
            workManager.enqueueUniqueWork(workerName, ExistingWorkPolicy.APPEND, request)
        }
    }
}
