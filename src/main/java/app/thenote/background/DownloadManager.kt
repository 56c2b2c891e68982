/*
 * Hands a file download to the system DownloadManager and returns the id it assigns, which can
 * later be used to query or remove that download.
 */
package app.thenote.background

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

//возвращает id запущенной загрузки
fun startDownloadManager(context: Context, uri: Uri?, title: String): Long {
	// Allows Wi-Fi or mobile data but not roaming. The title is both the notification text and the
	// file name in the public Downloads folder, so it must be usable as a file name.
	val request = DownloadManager.Request(uri)
		.setAllowedNetworkTypes(
			DownloadManager.Request.NETWORK_WIFI.or(DownloadManager.Request.NETWORK_MOBILE)
		)
		.setAllowedOverRoaming(false)
		.setTitle(title)
		.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
		.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, title)

	val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

	return dm.enqueue(request)
}
