/*
 * Room update statements for notes, sync rows and file rows. updateSaved runs updateSave on one
 * note and then updateNoteToSaved for each listed id inside one transaction. A failure therefore
 * rolls back both the note change and the sync-row marks.
 */
package app.thenote.repositiries.db

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface SyDaoUpdate {

    /**
     * Sets parentNoteId to the literal '000' for that note.
     */
    @Query("UPDATE notes SET parentNoteId = '000' WHERE postId = :postId")
    suspend fun updateNoteParent(postId: String)


    @Query("UPDATE syncUpdated SET comments = 'changed', postId=:postId, title='change' WHERE postId = :postId")
    suspend fun updateNoteToSaved(postId: String)


    @Query("UPDATE notes SET ts = :tsSaved, isOnWorkroomFirstLevel = :isOnWorkroomFirstLevel, parentNoteId = :idParent, comments = :privateComment WHERE postId = :postId")
    suspend fun updateSave(postId: String, tsSaved: Long, isOnWorkroomFirstLevel: Int, idParent: String, privateComment: String)



    @Transaction
    suspend fun updateSaved(postId: String, tsSaved: Long, isOnWorkroomFirstLevel:Int, idParent: String, privateComment: String, postIds: List<String>) {
        updateSave(postId, tsSaved, isOnWorkroomFirstLevel, idParent, privateComment)
        postIds.forEach { updateNoteToSaved(it) }
    }

    @Query("UPDATE files SET fileIdFile = ', ,' WHERE fileIdFile = 'No Image' AND postId = :postId")
    suspend fun updateNoteToTrash(postId: String)

    /**
     * Returns the number of rows changed, which is 0 when no file with that storage id has a
     * fileIdFile other than 'No Image'.
     */
    @Query("UPDATE files SET ts = 0 WHERE fileIdFile <> 'No Image' AND fileIdStorage= :fileId")
    suspend fun updateFileIdStorage(fileId: String): Int
}
