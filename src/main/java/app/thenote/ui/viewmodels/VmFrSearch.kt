/*
 * Passes the search text to findNotesLd and returns its query result.
 */
package app.thenote.ui.viewmodels

import androidx.lifecycle.ViewModel
import app.thenote.repositiries.db.AppDb
import javax.inject.Inject

class VmFrSearch @Inject constructor(
    val db: AppDb
) : ViewModel() {

        public fun findNotes(txt: String) = db.syDaoSelect().findNotesLd(txt)
}
