/*
 * Checks whether the edited note differs from its loaded state. If it does, the note, its links
 * and its files are filled from the edit view model's temporary data, local copies of removed
 * files are deleted, synced deletions are recorded, and everything is saved. Only a true save
 * result marks the post for sync, logs the analytics event and navigates back; an unedited note
 * just navigates back.
 */
package app.thenote.ui

import app.thenote.IS_ON_WORKROOM_FIRST_LEVEL_FALSE
import app.thenote.IS_ON_WORKROOM_FIRST_LEVEL_TRUE
import app.thenote.POST_STATUS_ACTIVE
import app.thenote.background.analyticsLogClickSave
import app.thenote.repositiries.db.SyncUpdated
import app.thenote.utils.getCurrentTimeInMillis

/**
 * была ли отредактирована заметка (изменен title, comment, linksList, filesList)
 */
fun ActMain.wasNoteEdited(title: String, comment: String): Boolean{
    if (vmActMainNoteEdit.noteEditMode.note.title != title) return true
    if (vmActMainNoteEdit.noteEditMode.note.comment != comment) return true


    if (vmActMainNoteEdit.wasLinksListChanged()) return true
    if (vmActMainNoteEdit.wasFilesListChanged()) return true

    return false
}


fun ActMain.saveNote(title: String, comment: String) {
    if (!wasNoteEdited(title, comment)) {
        popBack()
        return
    }

    vmActMainNoteEdit.noteEditMode.note.title = title
    vmActMainNoteEdit.noteEditMode.note.comment = comment

    if (vmActMainNoteEdit.isNoteNew){ // новая заметка
        // One timestamp serves as both creation and save time for a new note.
        val curDT = getCurrentTimeInMillis()
        vmActMainNoteEdit.noteEditMode.note.tsCreated = curDT
        vmActMainNoteEdit.noteEditMode.note.idPostStatus = POST_STATUS_ACTIVE
        vmActMainNoteEdit.noteEditMode.note.tsSaved = curDT
        // An empty parent id marks the note as top-level.
        vmActMainNoteEdit.noteEditMode.note.isOnWorkroomFirstLevel = if (vmActMainNoteEdit.noteEditMode.note.idParent.isEmpty()) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE
    }
    vmActMainNoteEdit.noteEditMode.links = vmActMainNoteEdit.linksTemp
    val linksToDelete = vmActMainNoteEdit.linksToDelete

    vmActMainNoteEdit.noteEditMode.files = vmActMainNoteEdit.filesTemp
    val filesToDelete = vmActMainNoteEdit.filesToDelete

    // удаляем файлы из папок миниатюр и временных файлов
    val listIdFilesToDelete: MutableList<String> = mutableListOf()
    filesToDelete.forEach {
        listIdFilesToDelete.add(it.fileId)
    }
    // Removed files are cleared from both folders before the database save, whether or not that
    // save later succeeds.
    vmActMainNoteEdit.deleteFilesFromFolder("sy_thumbs", listIdFilesToDelete)
    vmActMainNoteEdit.deleteFilesFromFolder("sy_files_temp", listIdFilesToDelete)

    // заносим в БД сведения об удалении файла (для возможности синхронизации)
    filesToDelete.forEach {
        // если idStorage не заполнен, отметок об удалении не делаем
        if (it.idStorage.isNotEmpty()){
            // An empty observer subscribes to the insert result and otherwise ignores it.
            vmActMainNoteEdit.insertSyncFilesDeleted(it.fileId).observe(this){}
        }
    }

    vmActMainNoteEdit.insertNoteWithExtraData(
        vmActMainNoteEdit.noteEditMode.note,
        filesList = vmActMainNoteEdit.noteEditMode.files,
        linksList = vmActMainNoteEdit.noteEditMode.links, // ссылки, которые должны быть в заметке
        linksToDelete = linksToDelete, // ссылки, которые нужно удалить из заметки
        filesToDelete = filesToDelete
    ).observe(this) {
        // A null or false result keeps the user on the edit screen and marks nothing for sync.
        if (it != null && it == true){
            vmActMainCommon.insertToSyncUpdated(SyncUpdated(
                vmActMainNoteEdit.noteEditMode.note.postId
            ))
            // логируем
            analyticsLogClickSave()
            // возвращаемся назад
            popBack()
        }
    }


}
