/*
 * Room delete operations, all suspend, for notes, their links and files, thumbnails and the sync
 * bookkeeping tables. Some delete by id through SQL. Others take entity lists, and Room matches
 * each entity to a row by its primary key.
 */
package app.thenote.repositiries.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query

@Dao
interface SyDaoDelete {
    @Query("DELETE FROM notes WHERE postId=:postId")
    suspend fun deleteNote(postId: String)

    /**
     * Removes every link where the note is on either side, as parent or as child.
     */
    @Query("DELETE FROM links WHERE parentNoteId=:postId OR childNoteId=:postId")
    suspend fun deleteNoteLinks(postId: String)

    @Delete
    suspend fun deleteFromLinks(linksToDelete: List<Links>)

    @Query("DELETE FROM files WHERE fileNoteId=:postId")
    suspend fun deleteNoteFiles(postId: String)

    @Delete
    suspend fun deleteFromFiles(filesToDelete: List<Files>)

    //thumbs
    @Delete
    suspend fun deleteThumbs(thumbs: List<Thumbs>)

    //syncUpdated
    @Delete
    suspend fun deleteFromSyncUpdated(syncUpdated: List<SyncUpdated>)

    @Query("DELETE FROM syncupdated WHERE postId=:postId")
    suspend fun deleteFromSyncUpdated(postId: String)

    //sync deleted
    @Delete
    suspend fun deleteFromSyncDeleted(syncDeleted: List<SyncDeleted>)

    //==============FILES================
    @Query("DELETE FROM files WHERE fileIdFile=:fileId")
    suspend fun deleteFile(fileId: String)

    @Query("DELETE FROM syncfilesdeleted WHERE fileId=:fileId")
    suspend fun deleteFromSyncFilesDeleted(fileId: String)

}
