/*
 * Exposes LiveData queries for the storage notes and for the note count on the first workroom
 * level.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.thenote.repositiries.db.AppDb
import javax.inject.Inject

class VmFrStorage @Inject constructor(
    val db: AppDb

) : ViewModel() {

    fun getStorageNotes() = db.syDaoSelect().getStorageNotesLd()
    fun getNotesCountOnFirstWorkroomLvl(): LiveData<Int> = db.syDaoSelect().getNotesCountOnFirstWorkroomLvlLd()
}
