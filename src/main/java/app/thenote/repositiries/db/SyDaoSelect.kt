package app.thenote.repositiries.db

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

/**
 * Read queries over the local note store. LiveData methods are re-run by Room whenever a table
 * they read changes, and suspend methods are one-shot reads. List queries returning
 * NoteWithExtraData let Room fill the links and files relations, while computed columns such as
 * attached_all land in the fields of the same name.
 */
@Dao
interface SyDaoSelect {

    // ================================ SELECTS ==========================================
    @Query("SELECT title FROM notes WHERE postId=:postId")
    fun getNoteTitleParentLikeLd(postId: String): LiveData<String>

    /**
     * Emits the data stored under a name; there is at most one row, since name is the primary key
     * of properties.
     */
    @Query("SELECT data FROM properties WHERE name = :name")
    fun getPropertyLd(name: String): LiveData<String>

    @Query("SELECT * FROM Authors WHERE userId = :userId")
    fun getAuthorLd(userId: String): LiveData<Authors>

    @Query("SELECT parentNoteId FROM notes WHERE postId = :postId")
    fun getParentNoteIdLd(postId: String): LiveData<String>

    //======================LOAD ITEMS ============================

    // =========== LOAD THUMBS FROM SEVER ==============
    @Query("SELECT postId FROM notes WHERE forPublic3 = 1")
    suspend fun getNeededAvas(): List<String>

    /**
     * Picks notes whose isTitle is 1 or contains a comma, with a non-empty postId and empty
     * comments; DISTINCT drops repeated ids.
     */
    @Query("SELECT DISTINCT postId FROM notes WHERE (isTitle = 1 OR isTitle LIKE '%,%') AND postId <> '' AND comments = ''")
    suspend fun getThumbs(): List<Thumbs>

    @Query("SELECT ts FROM notes WHERE comments = '!!!' ORDER BY ts DESC LIMIT 1")
    suspend fun getNotesUpdated(): List<NotesUpdatedWithExtraData>

    //===========NOTES===============================
    @Query("SELECT postId, title FROM notes WHERE (title LIKE '%'||:txt||'%' OR postId LIKE '%'||:txt||'%') AND postId <> :postIdOriginal AND postId <> '' AND ( ( (forPublic3 = :userId AND forPublic2 = 1) OR forPublic1 = :userId OR forPublic0 = 1)) LIMIT :maxNotesLimit")
    fun getTitlesLd(txt: String, postIdOriginal: String, maxNotesLimit: Int, userId: String): LiveData<List<NoteTitle>>

    @Query("SELECT * FROM Notes WHERE postId = :postId")
    suspend fun getNoteDataStatus(postId: String): Int

    /**
     * Nullable, so observers receive null while no note has that postId, for example after
     * deleteNote removes it.
     */
    @Query("SELECT * FROM Notes WHERE postId = :postId")
    fun getNoteDataLd(postId: String): LiveData<Note?>

    @Query("SELECT COUNT(*) FROM notes WHERE isOnWorkroomFirstLevel = 1")
    fun getNotesCountOnFirstWorkroomLvlLd(): LiveData<Int>


    @Query("SELECT distinct fileIdStorage FROM files WHERE fileIdFile LIKE 'No Image'")
    suspend fun getNoteFilesWithoutIdStorage(): List<Files>

    @Query("SELECT distinct fileIdStorage, fileType FROM files WHERE fileIdFile LIKE 'No Image'")
    suspend fun getNoteFilesWithIdStorage(): List<Files>

    /**
     * Counts distinct storage ids, so file rows with storage ids x, x and y give 2, the same as
     * the size of the list from getNoteFilesWithoutIdStorage.
     */
    @Query("SELECT count(distinct fileIdStorage) FROM files WHERE fileIdFile LIKE 'No Image'")
    suspend fun getSumNoteFilesWithoutIdStorage(): Int

    @Query("SELECT   * FROM files WHERE fileNoteId=:postId")
    suspend fun getNoteFiles(postId: String): List<Files>

    @Query("SELECT   * FROM files WHERE fileNoteId=:postId")
    fun getNoteFilesLd(postId: String): LiveData<List<Files>>

    /**
     * The subquery ties the filter to some note having postChildNotes '!iBasket!'; with none, the
     * comparison with NULL fails and the list is empty, otherwise every note with comments
     * 'deleted' is returned.
     */
    @Query("SELECT postId FROM notes WHERE '!iBasket!' = (select postChildNotes FROM notes WHERE postChildNotes = '!iBasket!') AND comments = 'deleted'")
    suspend fun getNoteToDelete(): List<String>

    /**
     * Counts notes with forPublic3 = 1 whose postId appears in the personalComment column of
     * syncUpdated.
     */
    @Query("SELECT COUNT(*) FROM notes WHERE forPublic3 = 1 AND postId IN (SELECT personalComment FROM syncUpdated)")
    fun getSyncNotesCountLd(): LiveData<Int>

    @Query("SELECT COUNT(*) FROM syncUpdated WHERE postId = :postId")
    fun isNoteInUpdatedLd(postId: String): LiveData<Int>

    /**
     * Counts distinct children of postId having at least one forPublic flag equal to 1, skipping
     * those whose comments is 'delete'.
     */
    @Query("SELECT COUNT(distinct postId) FROM notes WHERE parentNoteId = :postId AND comments <> 'delete' and (forPublic3 = 1 or  forPublic2 = 1   or  forPublic1 = 1   or forPublic0  = 1)")
    fun getAttachedNotesCountLd(postId: String): LiveData<Int>

    /**
     * DISTINCT over one literal yields at most one element: 'thumbs.update' when any row carries
     * it, otherwise an empty list.
     */
    @Query("SELECT DISTINCT (comments) FROM syncdeleted WHERE comments='thumbs.update'")
    suspend fun getThumbsToRemove(): List<String>

    @Query("SELECT * FROM syncDeleted")
    suspend fun getAllSyncDeleted(): List<SyncDeleted>

    @Query("SELECT * FROM syncFilesDeleted")
    suspend fun getAllSyncFilesDeleted(): List<SyncFilesDeleted>

    @Query("SELECT count(*) FROM syncUpdated")
    suspend fun getAllSyncUpdatedCount(): Int

    @Query("SELECT count(*) FROM syncDeleted")
    suspend fun getAllSyncDeletedCount(): Int

    /**
     * Unlike getSumNoteFilesWithoutIdStorage this counts rows, not distinct storage ids, so rows
     * x, x and y give 3.
     */
    @Query("SELECT count(*) FROM files WHERE fileIdFile Like 'No Image'")
    suspend fun getAllWaitingToUploadFilesCount(): Int

    //links
    @Query("SELECT * FROM links WHERE parentNoteId =:postId and isLinkGroup = 0")
    fun getNoteLinksLd(postId: String): LiveData<List<Links>>

    // ======================== LIVE DATA SEARCH SET =======================
    @Transaction
    @Query("SELECT * FROM notes WHERE postId = :postId OR parentNoteId = :postId ORDER BY parentNoteId, postId ")
    fun getNoteWithAttachedLd(postId: String): LiveData<List<NoteWithExtraData>?>

    @Query("SELECT count(distinct childNoteId) FROM links WHERE parentNoteId<>:postId AND childNoteId=:postId")
    suspend fun getAttachedNotes(postId: String): List<String>

    /**
     * Lists notes that are link destinations of the note whose id is stored under property
     * iBasketId, through links whose linkTypeUp starts with 'Active', keeping only hide = 0. Both
     * count subqueries consider only children with customSortPosition other than 1.
     * attached_public additionally needs isPublic1 > 0 or a forPublic flag above 0.
     */
    @Query("SELECT *, " +
            "user_name  as user_name, " +
            "user_ava  as user_ava, " +
            "parent_name  as parent_name, " +
            "'' AS attached_files, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1) ) AS attached_all, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1 AND (forPublic0>0 OR forPublic1>0 OR forPublic2>0 OR forPublic3>0)) ) AS attached_public " +
            "" +
            "FROM notes as a WHERE postId IN(SELECT destinationPostId FROM links WHERE parentNoteId=(SELECT data FROM properties WHERE name='iBasketId') AND linkTypeUp LIKE 'Active%' GROUP BY destinationPostId)" +
            " AND hide=0")
    /**
     * Example: children A (forPublic0 = 1), B (all flags 0, isPublic1 0) and C (customSortPosition
     * 1) give attached_all 2 and attached_public 1.
     */
    fun getStorageNotesLd(): LiveData<List<NoteWithExtraData>>

    @Transaction
    @Query("SELECT *, " +
            "user_name  as user_name, " +
            "user_ava  as user_ava, " +
            "parent_name  as parent_name, " +
            "'' AS attached_files, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1) ) AS attached_all, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1 AND (forPublic0>0 OR forPublic1>0 OR forPublic2>0 OR forPublic3>0)) ) AS attached_public " +
            "" +
            "FROM notes as a WHERE title LIKE '%'||:txt||'%' GROUP BY postId " +
            "ORDER BY customSortPosition ASC, timeStamp DESC " +
            "")
    fun findNotesLd(txt: String): LiveData<List<NoteWithExtraData>>

    /**
     * Same computed columns as findNotesLd, limited to notes whose comments is exactly 'deleted'.
     */
    @Transaction
    @Query("SELECT *, " +
            "user_name  as user_name, " +
            "user_ava  as user_ava, " +
            "parent_name  as parent_name, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1) ) AS attached_all, " +
            "(SELECT count(distinct id) FROM notes WHERE (customSortPosition <> 1 and isPublic1>0 and parentNoteId=a.postId) OR (parentNoteId=a.postId AND customSortPosition <> 1 AND (forPublic0>0 OR forPublic1>0 OR forPublic2>0 OR forPublic3>0)) ) AS attached_public " +
            "FROM notes as a " +
            "WHERE comments = 'deleted'")
    fun getDeletedNotesLd(): LiveData<List<NoteWithExtraData>>
}
