/*
 * Pairs a file row with its copy status, target Uri and message.
 */
package app.thenote.repositiries

import android.net.Uri

import app.thenote.repositiries.db.Files

data class FileCopyDetails(
    val file: Files,
    val fileCopyStatus: FileCopyStatus,
    val uri: Uri,
    val msg: String)
