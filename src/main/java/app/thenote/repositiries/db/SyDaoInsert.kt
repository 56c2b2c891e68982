/*
 * Room insert operations, all suspend, for notes, sync rows, links, files, authors, avatars,
 * thumbnails and properties. Every method except insertNote uses REPLACE. A row whose primary key
 * already exists is deleted and written again with the new values.
 */
package app.thenote.repositiries.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy

@Dao
interface SyDaoInsert {
    /**
     * IGNORE leaves an existing note with the same key untouched, while insertNotes overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertNote(note: Note)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncUpdated(syncUpdated: SyncUpdated)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncUpdatedNotes(syncUpdated: List<SyncUpdated>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)//must be to links
    suspend fun insertLinks(linksList: List<Links>)

    //Files
    @Insert(onConflict = OnConflictStrategy.REPLACE)//must be to files
    suspend fun insertFiles(filesList: List<Files>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)//must be to authors
    suspend fun insertAuthor(authors: Authors)

    @Insert(onConflict = OnConflictStrategy.REPLACE)//must be to avas
    suspend fun insertAvas(avas: Avas)

    @Insert(onConflict = OnConflictStrategy.REPLACE)//must be to thumbs
    suspend fun insertThumbs(thumbs: Thumbs)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncDeleted(users: List<SyncDeleted>)

    /**
     * Saving under an existing name overwrites its data, so the properties table behaves as a
     * key-value store.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertProperties(properties: Properties)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotes(note: List<Note>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertSyncFilesDeleted(syncFilesDeleted: SyncFilesDeleted)
}
