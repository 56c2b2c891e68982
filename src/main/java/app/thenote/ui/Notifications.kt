/*
 * Builds and posts the notifications for copying a file into the public Downloads folder. The
 * sequence is an indeterminate progress notice at the start, then either a success notice that
 * opens the copied file or a failure notice; any of them can be cancelled by id. Each public
 * function gets the NotificationManager through a helper that, on Android O and later, registers
 * the one high-importance channel first, so posting never targets a missing channel. Posting with
 * an id that is already shown updates that notice. Reusing one notificationId for the start and
 * result calls therefore replaces the progress bar with the outcome.
 */
package app.thenote.ui

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Environment
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import app.thenote.R
import app.thenote.background.crashlyticsLogException
import java.io.File

/**
 * Channel id shared by every copy notification; the helper creates the channel under it.
 */
const val CHANNEL_ID_COPY = "channel_id_copy"

/**
 * Returns null when the service is unavailable, and every caller then skips posting. Re-creating
 * an existing channel only updates its name and description, so running this on every call does
 * not duplicate it.
 */
private fun notificationManager(context: Context): NotificationManager? {

    val notificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
        val name = "Files copy process"
        val descriptionText = "Files copy process to Downloads folder"
        val importance = NotificationManager.IMPORTANCE_HIGH
        val mChannel = NotificationChannel(CHANNEL_ID_COPY, name, importance)
        mChannel.description = descriptionText
        mChannel.enableLights(true)
        mChannel.enableVibration(false)
        notificationManager.createNotificationChannel(mChannel)
        return notificationManager
    } else {
        return notificationManager
    }

}

private fun getPendingIntentToOpenFile(
    fileName: String,
    mimeType: String,
    context: Context
): PendingIntent? {
    return try {
        val intent = Intent(Intent.ACTION_VIEW)
        // The file is looked up directly under fileName in public Downloads; getUriForFile throws
        // unless a FileProvider with the "<package>.provider" authority covers that path, and the
        // catch then returns null.
        val file =
            File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName)

        val photoURI = FileProvider.getUriForFile(
            context, context.applicationContext
                .packageName + ".provider", file
        )
        intent.setDataAndType(photoURI, mimeType)
        // NEW_TASK is needed because the activity starts from a notification, outside any task;
        // the read grant lets the chosen app open the content URI.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // The request code follows the file name, so each file's notification keeps its own pending
        // intent. FLAG_CANCEL_CURRENT replaces only an earlier one for the same file.
        PendingIntent.getActivity(
            context,
            fileName.hashCode(),
            Intent.createChooser(
                intent,
                "Open file with"
            ),
            PendingIntent.FLAG_CANCEL_CURRENT
        )

    } catch (e: Exception) {
        // Without a pending intent, showNotificationCopySuccess posts nothing.
        crashlyticsLogException("No handler for this type of file.", e)
        return null
    }
}

fun showNotificationCopyStart(context: Context, title: String, notificationId: Int) {

    val notificationManager = notificationManager(context)

    // Progress max 1, current 0, indeterminate true gives an animated bar with no percentage; the
    // notice removes itself after 10 × 60 × 1000 = 600000 ms if nothing replaces it sooner.
    val notification = NotificationCompat.Builder(context, CHANNEL_ID_COPY)
        .setSmallIcon(R.drawable.ic_notification_statusbar)
        .setContentTitle(title)
        .setProgress(1, 0, true)
        .setTimeoutAfter((10 * 60 * 1000L))
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()

    notificationManager?.notify(notificationId, notification)
}

fun showNotificationCopySuccess(
    context: Context, fileName: String, mimeType: String,
    description: String, notificationId: Int,
) {

    val notificationManager = notificationManager(context)
    // Returns before posting if the open-file intent could not be built, leaving any notice
    // already shown under this id unchanged.
    val pendingIntent = getPendingIntentToOpenFile(fileName, mimeType, context) ?: return
    val notification = NotificationCompat.Builder(context, CHANNEL_ID_COPY)
        .setSmallIcon(R.drawable.ic_notification_statusbar)
        .setContentTitle(fileName)
        .setContentText(description)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setContentIntent(pendingIntent)
        .setAutoCancel(true)
        .build()

    // Auto cancel removes the notice once tapped; a null manager posts nothing.
    notificationManager?.notify(notificationId, notification)

}

fun showNotificationCopyFail(
    context: Context, title: String,
    description: String, notificationId: Int,
) {

    val notificationManager = notificationManager(context)

    val notification = NotificationCompat.Builder(context, CHANNEL_ID_COPY)
        .setSmallIcon(R.drawable.ic_notification_statusbar)
        .setContentTitle(title)
        .setContentText(description)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .build()

    notificationManager?.notify(notificationId, notification)
}

fun cancelNotification(context: Context, notificationId: Int) {

    val notificationManager = notificationManager(context)

    // With no manager there is nothing to cancel, so this does nothing.
    notificationManager?.cancel(notificationId)

}
