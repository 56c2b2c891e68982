/*
 * Tracks a note's attachments and the local copies of their files in the app's external files
 * folder. It keeps two lists: the list loaded from the database, and a working list that the
 * editor changes. setFilesListLd or clearFilesListLd sets up both lists. copyFileForSync adds
 * picked content URIs to the working list, checks them, and queues copyFileRunnable on a
 * single-thread executor. That runnable copies each file into sy_files_temp and records PROCESS,
 * SUCCESS or FAILED through updateFileCopyStatus. Each change replaces the whole working list and
 * posts the time to fileLastTime, and getFilesToDelete and wasFilesListChanged compare the working
 * list with the original by fileId.
 */
package app.thenote.repositiries

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap

import androidx.lifecycle.MutableLiveData

import app.thenote.FILES_AMOUNT_LIMIT
import app.thenote.FILES_SIZE_LIMIT
import app.thenote.background.crashlyticsLogException
import app.thenote.littleBitMoreSpace
import app.thenote.repositiries.api.ServerHosts
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.filesUtils.getHumanReadableSize
import app.thenote.repositiries.filesUtils.isImageWithThumb
import app.thenote.repositiries.filesUtils.Resizer
import app.thenote.ui.myToastShort
import app.thenote.utils.getCurrentTimeInMillis

import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import javax.inject.Inject
import javax.inject.Singleton

import kotlin.math.abs

import okhttp3.ResponseBody

import org.apache.commons.io.FileUtils

/**
 * The class is a singleton, so the whole app shares one instance and one pair of lists, which
 * means only one note's attachments are tracked at a time.
 */
@Singleton
class RepositoryFiles @Inject constructor(
    var context: Context,
    var sp: AppSharedPref
) {

    /**
     * Holds the files as they were loaded. Only setFilesListLd and clearFilesListLd replace it,
     * and it is the baseline that getFilesToDelete and wasFilesListChanged compare against.
     */
    private var filesListOriginal = listOf<Files>()
    // The editor (main thread) and the copy executor both replace this list: each replacement
    // is synchronized, and a published list is never changed in place.
    @Volatile
    private var filesListTemp = mutableListOf<FileCopyDetails>()

    // Однопоточный экзекьютор, чтобы копирование файлов шло последовательно по очереди
    private val executorSingleFiles: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Carries the time in milliseconds of the last working-list change. Observers use it as a
     * change signal. postValue is used because updates also come from the executor thread.
     */
    private val fileLastTime = MutableLiveData<Long>()

    /**
     * Empties both lists, so afterwards getFilesToDelete returns nothing and wasFilesListChanged
     * returns false.
     */
    @Synchronized
    fun clearFilesListLd() {
        filesListOriginal = listOf()
        filesListTemp = mutableListOf()
        fileLastTime.postValue(getCurrentTimeInMillis())
    }

    /**
     * Deletes each id through deleteFile, and an id with no file on disk is skipped without error.
     */
    fun deleteFiles(folderName: String, fileIds: List<String>) {
        for (item in fileIds) {
            deleteFile(folderName, item)
        }
    }

    /**
     * Prefers local files over the network: first the thumbnail, then the full copy in the temp
     * folder, then the server thumbnail endpoint. It returns Any? because the result can be a Uri,
     * a GlideUrl, or null when withGlideClient is set and there is no token.
     */
    fun getImageFileOrUri(fileId: String, withGlideClient: Boolean): Any? {
        // Сначала ищем миниатюру, затем файл во временной папке
        val thumbFile = getFileFromFolder("sy_thumbs", fileId)
        if (thumbFile != null) {
            return Uri.fromFile(thumbFile)
        }
        val tempFile = getFileFromFolder("sy_files_temp", fileId)
        if (tempFile != null) {
            return Uri.fromFile(tempFile)
        }
        return when {
            withGlideClient -> getImageUriForGlide(fileId)
            else -> Uri.parse(ServerHosts.syncService + "/api/files/thumbnail?id_file=" + fileId)
        }
    }

    /**
     * Adds the app token as a Bearer Authorization header. With an empty token it returns null
     * instead of a URL that has no credentials.
     */
    private fun getImageUriForGlide(fileId: String): GlideUrl? {
        val token = sp.User().appToken
        return if (token.isEmpty()) {
            null
        } else {
            GlideUrl(
                ServerHosts.syncService + "/api/files/thumbnail?id_file=" + fileId, LazyHeaders.Builder()
                    .addHeader("Authorization", "Bearer $token")
                    .build()
            )
        }
    }

    /**
     * Uses the cached avatar when it exists, and otherwise builds the server's static avatar path
     * from the same file name.
     */
    fun getAvaUri(fileName: String): Uri {
        val avaFile = getFileFromFolder("sy_avas", fileName)
        return if (avaFile != null) {
            Uri.fromFile(avaFile)
        } else {
            Uri.parse(ServerHosts.syncService + "/static/avas/$fileName")
        }
    }

    fun getFileLastTime(): MutableLiveData<Long> {
        return fileLastTime
    }

    /**
     * Returns the current list object. Because updates replace the list rather than change it, the
     * caller's list stays a stable snapshot.
     */
    fun getFilesList(): List<FileCopyDetails> {
        return filesListTemp
    }

    /**
     * Wraps each stored file as SAVED with Uri.EMPTY and no message. copyFileRunnable is only
     * queued by copyFileForSync, so these entries are never copied.
     */
    @Synchronized
    fun setFilesListLd(filesList: List<Files>) {
        filesListOriginal = filesList
        filesListTemp = filesList.map { file ->
            FileCopyDetails(file, FileCopyStatus.SAVED, Uri.EMPTY, "")
        }.toMutableList()
        fileLastTime.postValue(getCurrentTimeInMillis())
    }

    fun getFilesTemp(): List<Files> {
        return filesListTemp.map { fileCopyDetails ->
            fileCopyDetails.file
        }
    }

    /**
     * Removes the item from a copy of the list, so a reader that still holds the previous list
     * does not see it change.
     */
    @Synchronized
    fun removeFileTemp(fileId: String) {
        val idx = filesListTemp.indexOfFirst { fileCopyDetails ->
            fileCopyDetails.file.fileId == fileId
        }
        filesListTemp = filesListTemp.toMutableList().apply { removeAt(idx) }
        fileLastTime.postValue(getCurrentTimeInMillis())

    }

    /**
     * Finds the files that were loaded but are no longer in the working list. Example: original
     * {a, b, c} and working {a, c, d} give [b]. Newly added ids are ignored here.
     */
    fun getFilesToDelete(): List<Files> {
        return filesListOriginal.filter { file ->
            filesListTemp.none { fileCopyDetails ->
                fileCopyDetails.file.fileId == file.fileId
            }
        }

    }

    /**
     * Hashes the fileIds of each list after sorting them and joining them without a separator,
     * then compares the hex digests. Sorting makes order irrelevant: original [b, a] and working
     * [a, b] both hash "ab", giving false. Status or message changes do not count as a change.
     */
    fun wasFilesListChanged(): Boolean {
        val filesSha256origin = MessageDigest.getInstance("SHA-256")
            .digest(filesListOriginal
                .sortedBy { it.fileId }
                .joinToString("") { it.fileId }.toByteArray())
            .fold("") { str, it ->
                str + "%02x".format(it)
            }

        val filesSha256temp = MessageDigest.getInstance("SHA-256")
            .digest(filesListTemp.map{ fileCopyDetails ->
                fileCopyDetails.file
            }
                .sortedBy { it.fileId }
                .joinToString("") { it.fileId }.toByteArray())
            .fold("") { str, it ->
                str + "%02x".format(it)
            }

        return filesSha256origin != filesSha256temp
    }

    /**
     * The new attachments are capped by the free slots. Example: with 3 slots left and 5 offered,
     * only the first 3 are added and the toast shows. With 2 offered, both are added and there is
     * no toast. The toast fires only when the added count equals the free slots.
     */
    @Synchronized
    fun copyFileForSync(filesListNewAttachment: List<FileCopyDetails>) {
        val filesAlreadyCount = filesListTemp.size
        val filesCountCanAdd = FILES_AMOUNT_LIMIT - filesAlreadyCount
        val filesAddedCount =
            if (filesCountCanAdd - filesListNewAttachment.size >= 0) {
                filesListNewAttachment.size
            } else {
                filesCountCanAdd
            }

        // Сообщаем о лимите, если после добавления достигнут максимум файлов
        if (filesAddedCount == filesCountCanAdd){
            myToastShort(context, "Maximum 100 files per note")
        }

        // Добавляем файлы в список, само копирование запускается ниже
        filesListTemp = (filesListTemp + filesListNewAttachment.subList(0, filesAddedCount)).toMutableList()

        // This is the only post in this method. The check pass below replaces the list again
        // without posting a second time.
        fileLastTime.postValue(getCurrentTimeInMillis())

        // Для каждого файла заполняем и проверяем детали
        filesListTemp = filesListTemp.mapNotNull { fileCopyDetails ->
            if (fileCopyDetails.file.fileSize == 0L || fileCopyDetails.file.fileName.isBlank()){
                // Узнаем размер и имя файла по uri
                val fileDetails = getFileNameAndSizeFromUri(fileCopyDetails.uri)
                // Проверка лимит размера файла
                if (fileDetails.fileSize > FILES_SIZE_LIMIT) {
                    myToastShort(
                        context,
                        "Maximum ${getHumanReadableSize(FILES_SIZE_LIMIT)} file size"
                    )
                    crashlyticsLogException(
                        "размер прикрепляемого файла ${
                            getHumanReadableSize(fileDetails.fileSize)
                        } оказался выше допустимого лимита", Exception("")
                    )
                    return@mapNotNull null
                }

                // Проверяем имя файла
                if (fileDetails.fileName.isBlank()) {
                    myToastShort(
                        context,
                        "Could not determine file name"
                    )
                    crashlyticsLogException(
                        "не удалось определить название файла", Exception("")
                    )
                    return@mapNotNull null
                }

                // Проверяем размер файла
                if (fileDetails.fileSize == 0L) {
                    myToastShort(
                        context,
                        "Could not determine file size for ${fileDetails.fileName}"
                    )
                    crashlyticsLogException(
                        "не удалось определить размер файла", Exception("")
                    )
                    return@mapNotNull null
                }

                // The rebuilt entry keeps the id, postId and idStorage. It takes the name and size
                // from the provider, sets tsCreated to now, and carries over the status, URI and
                // message.
                return@mapNotNull FileCopyDetails(
                    Files(
                        fileId = fileCopyDetails.file.fileId,
                        postId = fileCopyDetails.file.postId,
                        fileName = fileDetails.fileName,
                        fileSize = fileDetails.fileSize,
                        tsCreated = getCurrentTimeInMillis(),
                        idStorage = fileCopyDetails.file.idStorage
                    ),
                    fileCopyDetails.fileCopyStatus,
                    fileCopyDetails.uri,
                    fileCopyDetails.msg
                )
            } else {
                return@mapNotNull fileCopyDetails
            }
        }.toMutableList()

        // Запускаем копирование каждого добавленного файла по очереди
        filesListNewAttachment.subList(0, filesAddedCount).forEach {
            executorSingleFiles.execute { copyFileRunnable(it.file.fileId) }
        }

    }

    /**
     * Runs on the executor thread. The free space counts the bytes still waiting as PENDING
     * entries. Example: 500 MB free and 200 MB pending leaves 300 MB minus littleBitMoreSpace, and
     * that must be above zero.
     */
    private fun copyFileRunnable(fileId: String) {
        // Если файла с таким айди уже нет в списке (например, его удалили),
        // то ничего не копируем
        if (filesListTemp.none{ fileCopyDetails ->  fileCopyDetails.file.fileId == fileId }) {
            return
        }
        // Общий размер файлов, ожидающих копирования
        val spaceUsed = filesListTemp
            .filter { it.fileCopyStatus == FileCopyStatus.PENDING }
            .sumOf { it.file.fileSize }
        // Выясняем доступное место (запас в 10мб)
        val spaceCanBeUsed = getAvailableExternalMemorySize() - spaceUsed - littleBitMoreSpace

        // In the shortfall branch, spaceCanBeUsed is zero or negative, and abs turns it into the
        // amount to free. For example, -40 MB reads as "Free up another 40 MB". After that the
        // working list is emptied, so every runnable still queued returns at its first check.
        if (spaceCanBeUsed > 0) {
            // Показываем пользователю, что файл копируется
            updateFileCopyStatus(fileId, FileCopyStatus.PROCESS, "")

            // Подстраховка, если файл пропал
            val fileCopyDetails = filesListTemp.firstOrNull { it.file.fileId == fileId }

            // The lookup can find nothing if the entry was removed between the PROCESS update and
            // this line.
            if (fileCopyDetails != null) {
                // Файл с нулевым размером не копируем
                if (fileCopyDetails.file.fileSize > 0L) {
                    // Копируем файл во временную папку приложения
                    if (copyFileToTempFolder(
                            fileCopyDetails.uri,
                            fileCopyDetails.file.fileId
                        )
                    ) {
                        // SUCCESS is set only when copyFileToTempFolder wrote at least one byte.
                        updateFileCopyStatus(fileId, FileCopyStatus.SUCCESS, "")
                    } else {
                        updateFileCopyStatus(
                            fileId,
                            FileCopyStatus.FAILED,
                            "Unable to attach the file. Wrong location or file type ("
                        )
                    }
                } else {
                    updateFileCopyStatus(
                        fileId,
                        FileCopyStatus.FAILED,
                        "Unable to attach the file. Wrong location or file type ("
                    )
                }
            }

        } else {
            // Места не хватает: помечаем файл как FAILED и очищаем список
            updateFileCopyStatus(
                fileId, FileCopyStatus.FAILED,
                "There is no enough place in temp folder on device to sync selected" +
                        " files. Free up another ${
                            getHumanReadableSize(
                                abs(
                                    spaceCanBeUsed
                                )
                            )
                        }"
            )

            synchronized(this) { this.filesListTemp = mutableListOf() }
            fileLastTime.postValue(getCurrentTimeInMillis())
        }
    }

    /**
     * Synchronized with the other list writers, so changes from the editor thread and the executor
     * thread are not lost. Only entries with a matching fileId are rebuilt with the new status and
     * message, and all other entries are kept as they are.
     */
    @Synchronized
    private fun updateFileCopyStatus(
        fileId: String,
        fileCopyStatus: FileCopyStatus,
        msg: String
    ) {
        this.filesListTemp =
            filesListTemp.map { fileCopyDetails ->
                if (fileCopyDetails.file.fileId == fileId) {
                    FileCopyDetails(
                        Files(
                            fileCopyDetails.file.fileId,
                            fileCopyDetails.file.postId,
                            fileCopyDetails.file.fileName,
                            fileCopyDetails.file.fileSize,
                            fileCopyDetails.file.tsCreated,
                            fileCopyDetails.file.idStorage
                        ),
                        fileCopyStatus,
                        fileCopyDetails.uri,
                        msg
                    )
                } else {
                    fileCopyDetails
                }

            }.toMutableList()

        fileLastTime.postValue(getCurrentTimeInMillis())
    }

    // копируем файл в Download
    fun copyFromLocalStorageToDownloads(
        fileId: String,
        fileName: String
    ): Pair<Boolean, String> {
        // The source is the temp copy named by fileId. Every return in this method gives an empty
        // second value.
        val copyFrom = File(context.getExternalFilesDir(null), "sy_files_temp/$fileId")
        if (!copyFrom.exists()) {
            return Pair(false, "")
        }
        val downloadsDir =
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val copyTo = File(
            downloadsDir,
            fileName
        )

        // canonicalPath resolves segments such as "..". For example, a fileName of "../a.txt"
        // points outside Download, so the method returns false and nothing is copied.
        try {
            // Файл должен оставаться внутри папки Download
            if (!copyTo.canonicalPath.startsWith(downloadsDir.canonicalPath + File.separator)) {
                return Pair(false, "")
            }
            // Копируем, файл с таким же названием перезаписывается
            FileUtils.copyFile(copyFrom, copyTo)
        } catch (ex: IOException) {
            // Covers an IOException from resolving the paths or from the copy itself. The result
            // is logged and returned as false.
            crashlyticsLogException("", ex)
            return Pair(false, "")
        }

        return Pair(true, "")
    }

    /**
     * Other methods here build paths inside these folders. Writing with FileOutputStream, for
     * example into sy_files_temp, throws if the parent folder is missing.
     */
    fun initFolders() {
        createFolderIfNotExists("sy_avas")
        createFolderIfNotExists("sy_thumbs")
        createFolderIfNotExists("sy_files_temp")
    }

    /**
     * Returns the result of mkdirs, or true if the path already exists.
     */
    private fun createFolderIfNotExists(folderName: String): Boolean {
        val file = File(context.getExternalFilesDir(null), folderName)
        return if (!file.exists()) {
            file.mkdirs()
        } else {
            true
        }
    }

    /**
     * Deletes only the entries directly inside each folder and keeps the folders themselves, so
     * initFolders does not need to run again.
     */
    fun clearFoldersForNewUser() {

        fun clearFolder(folderName: String) {
            val folder = File(context.getExternalFilesDir(null), folderName)
            if (!folder.isDirectory) {
                return
            }

            // listFiles returns null on an I/O error, and in that case the folder is left as it
            // is.
            val listFiles = folder.listFiles() ?: return

            for (file in listFiles) {
                if (file.exists()) {
                    file.delete()
                }
            }
        }

        // Удаляем аватары, миниатюры и временные файлы прежнего пользователя

        clearFolder("sy_avas")
        clearFolder("sy_thumbs")
        clearFolder("sy_files_temp")
    }

    /**
     * An empty name and a size of 0 mean the provider gave no usable values.
     */
    data class FileNameAndSizeFromUri(val fileName: String, val fileSize: Long)

    /**
     * Returns the file only if it exists on disk, so callers can use null to mean "not cached
     * locally".
     */
    fun getFileFromFolder(folder: String, fileName: String): File? {
        val file = File(context.getExternalFilesDir(null), "$folder/$fileName")
        return if (file.exists()) {
            file
        } else {
            null
        }
    }

    // Файл существует
    fun isFileExist(folder: String, fileId: String): Boolean {
        val file = File(context.getExternalFilesDir(null), "$folder/$fileId")
        return file.exists()
    }

    // Файл удаляется если существует
    fun deleteFile(destinationFolderName: String, fileId: String) {
        // A missing file is a no-op, and the result of delete is not checked.
        val filePath =
            File(context.getExternalFilesDir(null), destinationFolderName).path + "/" + fileId
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
    }

    // Копируем из контент резолвера во временную подпапку
    fun copyFileToTempFolder(
        srcUri: Uri,
        newFileName: String
    ): Boolean {

        // success becomes true only when at least one byte is copied. It stays false if
        // openInputStream returns null, if the source is empty, or if anything throws.
        var success = false

        try {
            context.contentResolver.openInputStream(srcUri)?.use { inputStream ->
                BufferedOutputStream(
                    FileOutputStream(
                        File(context.getExternalFilesDir(null), "sy_files_temp/$newFileName")
                    ),
                    DEFAULT_BUFFER_SIZE
                ).use { outputStream ->
                    success = (inputStream.copyTo(outputStream, DEFAULT_BUFFER_SIZE) > 0)
                }
            }
        } catch (ex: Exception) {
            crashlyticsLogException("", ex)
        }

        if (!success) {
            // Removes a partial or empty output file so that getImageFileOrUri does not later
            // serve it from the temp folder.
            deleteFile("sy_files_temp", newFileName)
        }

        return success
    }

    /**
     * Free bytes are available blocks times block size. For example, 1,000,000 blocks of 4096
     * bytes give 4,096,000,000. When storage is not mounted it returns 0, which makes
     * copyFileRunnable take its no-space branch.
     */
    fun getAvailableExternalMemorySize(): Long {
        if (Environment.getExternalStorageState() ==
            Environment.MEDIA_MOUNTED
        ) {
            val path = Environment.getExternalStorageDirectory()
            val stat = StatFs(path.path)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            return availableBlocks * blockSize
        } else {
            return 0L
        }
    }

    /**
     * Reads the display name and size from the first row returned by the provider, and only when
     * both columns are present. A null or empty cursor is logged and gives "" and 0. In
     * copyFileForSync the blank-name check comes first, so that case shows "Could not determine
     * file name".
     */
    fun getFileNameAndSizeFromUri(
        uri: Uri
    ): FileNameAndSizeFromUri {
        var fileSize = 0L
        var fileName = ""
        // The query, since it only applies to a single document, will only return
        // one row. There's no need to filter, sort, or select fields, since we want
        // all fields for one document.
        val cursor: Cursor? =
            context.contentResolver.query(uri, null, null, null, null)

        // moveToFirst here also rejects an empty cursor. use closes the cursor on this path, and
        // the close below handles the null-or-empty path.
        if (cursor != null && cursor.moveToFirst()) {
            cursor.use {
                if (it.moveToFirst()) {
                    // note it's called "Display Name".  This is
                    // provider-specific, and might not necessarily be the file name.
                    val displayNameColumnIndex =
                        it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    val sizeColumnIndex = it.getColumnIndex(OpenableColumns.SIZE)
                    if (displayNameColumnIndex >= 0 && sizeColumnIndex >= 0) {
                        fileName = it.getString(displayNameColumnIndex)
                        fileSize = it.getLong(sizeColumnIndex)
                    }
                }
            }
            return FileNameAndSizeFromUri(fileName, fileSize)
        }
        cursor?.close()
        crashlyticsLogException("", Exception("пустой cursor"))
        return FileNameAndSizeFromUri("", 0L)
    }

    /**
     * Takes the extension from the last dot, keeping the dot: "report.pdf" gives ".pdf", then
     * "pdf", then "application/pdf". An unknown extension falls back to octet-stream. A name with
     * no dot makes substring(-1) throw, so it is logged and "" is returned.
     */
    fun getFileMimeType(fileName: String): String {
        return try {
            val ext = fileName.substring(fileName.lastIndexOf("."))
            MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(ext))
                .let {
                    if (it.isNullOrEmpty())
                        "application/octet-stream"
                    else it
                }
        } catch (ex: Exception) {
            crashlyticsLogException("", ex)
            ""
        }
    }

    /**
     * Only names that isImageWithThumb accepts, and that have a temp copy, are resized into
     * sy_thumbs. The code then looks for "$fileId.jpg" there and renames it to the bare fileId,
     * which is the name getImageFileOrUri looks up.
     */
    fun resizeImageToThumbs(fileId: String, fileName: String): Boolean {

        try {
            if (!isImageWithThumb(fileName)) {
                return false
            }

            val file = getFileFromFolder("sy_files_temp", fileId)
            val thumbsPath = File(context.getExternalFilesDir(null), "sy_thumbs").path

            if (file != null) {
                Resizer(context)
                    .setTargetLength(1080)
                    .setQuality(80)
                    .setOutputFormat("JPEG")
                    .setOutputFilename(fileId)
                    .setOutputDirPath(thumbsPath)
                    .setSourceImage(file)
                    .getResizedFile()

                val resizedFile =
                    getFileFromFolder("sy_thumbs", "$fileId.jpg")
                resizedFile?.renameTo(File(thumbsPath, fileId))
            } else {
                return false
            }

            return true
        } catch (ex: Exception) {
            crashlyticsLogException("", ex)
            return false
        }
    }

    // download little file
    @Throws(IOException::class)
    fun downloadLittleFile(
        body: ResponseBody,
        fileNameLocal: String,
        folderName: String
    ): Boolean {

        // Streams the body into folderName/fileNameLocal in 4096-byte chunks until read returns
        // -1, overwriting any existing file. Errors while copying are logged and reported as
        // false. The finally block closes both streams, and a close failure there is what can
        // still propagate as the declared IOException.
        var inputStream: InputStream? = null
        var outputStream: OutputStream? = null

        try {
            val fileReader = ByteArray(4096)

            inputStream = body.byteStream()
            outputStream =
                FileOutputStream(
                    File(context.getExternalFilesDir(null), "$folderName/$fileNameLocal")
                )

            while (true) {
                val read = inputStream.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream.flush()

            return true
        } catch (ex: Exception) {
            crashlyticsLogException("", ex)
            return false
        } finally {
            inputStream?.close()

            outputStream?.close()
        }
    }
}
