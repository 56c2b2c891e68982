/*
 * Exposes LiveData queries for one note with its attachments and for its count of attached notes,
 * both looked up by postId.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.NoteWithExtraData
import javax.inject.Inject

class VmFrNoteView @Inject constructor(
    val db: AppDb
) : ViewModel(){

        public fun getNoteWithAttached(postId: String): LiveData<List<NoteWithExtraData>?> = db.syDaoSelect().getNoteWithAttachedLd(postId)

    fun getAttachedNotesCount(postId: String): LiveData<Int> = db.syDaoSelect().getAttachedNotesCountLd(postId)

}
