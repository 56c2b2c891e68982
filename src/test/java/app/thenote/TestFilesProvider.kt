/*
 * Serves files from a temp dir as content URIs for the tests' file picker answers. uri() writes
 * the bytes and builds the URI, which query and openFile resolve by its last path segment. Only
 * those two calls do anything.
 */
package app.thenote

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File

/**
 * What the system file picker hands out: content://app.thenote.testfiles/<name>, from files in a temp dir.
 * A name "big-*" claims 200 MB.
 */
class TestFilesProvider : ContentProvider() {
    companion object {
        /**
         * A temp file deleted and then made a directory gives a new, uniquely named folder.
         */
        val dir: File = createTempFile("picked", "").let { it.delete(); it.mkdirs(); it }

        fun uri(name: String, bytes: ByteArray): Uri {
            File(dir, name).writeBytes(bytes)
            return Uri.parse("content://app.thenote.testfiles/$name")
        }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        val file = File(dir, uri.lastPathSegment!!)
        // 200 MiB, 209,715,200 bytes, claimed without those bytes existing; otherwise the real
        // length.
        val size = if (file.name.startsWith("big-")) 200L * 1024 * 1024 else file.length()
        return MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf(file.name, size)) }
    }

    /**
     * Opened read-only whatever mode is asked.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(dir, uri.lastPathSegment!!), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
}
