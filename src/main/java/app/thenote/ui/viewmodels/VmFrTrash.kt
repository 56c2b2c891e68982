/*
 * Exposes the deleted notes, each with its extra data, as a LiveData list read from the database.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.thenote.repositiries.db.AppDb
import app.thenote.repositiries.db.NoteWithExtraData
import javax.inject.Inject

class VmFrTrash @Inject constructor(
    val db: AppDb
) : ViewModel() {

    fun getDeletedNotes(): LiveData<List<NoteWithExtraData>> = db.syDaoSelect().getDeletedNotesLd()
}
