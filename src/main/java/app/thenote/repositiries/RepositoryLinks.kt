/*
 * Keeps the note's links as loaded next to an editable working copy, so that edits can be compared
 * with what was loaded. setLinksListLd or clearLinksListLd fills both lists. Later calls remove or
 * merge entries in the working copy only. Each change posts the current time to linkLastTime,
 * which observers can use as a refresh signal.
 */
package app.thenote.repositiries

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.thenote.LINKS_AMOUNT_LIMIT
import app.thenote.repositiries.db.Links
import app.thenote.ui.myToastShort
import app.thenote.utils.getCurrentTimeInMillis
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class RepositoryLinks @Inject constructor(var context: Context) {

    private var linksListOriginal: List<Links> = listOf()
    private var linksListTemp: MutableList<Links> = mutableListOf()
    val linkLastTime: MutableLiveData<Long> = MutableLiveData()

    fun clearLinksListLd() {
        linksListOriginal = listOf()
        linksListTemp = mutableListOf()
        linkLastTime.postValue(getCurrentTimeInMillis())
    }

    fun setLinksListLd(linksList: List<Links>) {
        linksListOriginal = linksList
        // Entries are copied so that the in-place edits in copyLinksForSync change only the
        // working list. If the objects were shared, both hashes in wasLinksListChanged would
        // match.
        linksListTemp = linksList.map { it.copy() }.toMutableList()
        linkLastTime.postValue(getCurrentTimeInMillis())
    }

    fun getLinksTemp(): List<Links> = linksListTemp

    fun getLinksToDelete(): MutableList<Links> {
        val linksToDelete: MutableList<Links> = mutableListOf()
        linksListOriginal.forEach {
            // A loaded link is marked for deletion only when its id is gone from the working list;
            // an edited link that keeps its id stays.
            if (linksListTemp.find { tempLink -> tempLink.linkId == it.linkId } == null)
                linksToDelete.add(it)
        }
        return linksToDelete
    }

    fun wasLinksListChanged(): Boolean {
        val hashStringOriginal = StringBuilder()
        // Sorting by id makes the comparison ignore order, so lists that differ only in order
        // produce the same hash.
        linksListOriginal.sortedBy { it.linkId }.forEach {
            hashStringOriginal.append(it.linkId)
            hashStringOriginal.append(it.linkUrl)
            hashStringOriginal.append(it.title)
        }
        val hashOriginal = MessageDigest.getInstance("SHA-256").digest(hashStringOriginal.toString().toByteArray()).fold("", { str, it -> str + "%02x".format(it) })

        val hashStringTemp = StringBuilder()
        linksListTemp.sortedBy { it.linkId }.forEach {
            hashStringTemp.append(it.linkId)
            hashStringTemp.append(it.linkUrl)
            hashStringTemp.append(it.title)
        }
        val hashTemp = MessageDigest.getInstance("SHA-256").digest(hashStringTemp.toString().toByteArray()).fold("", { str, it -> str + "%02x".format(it) })

        return hashOriginal != hashTemp
    }

    fun removeLinkTemp(linkId: String) {
        linksListTemp.removeAt(linksListTemp.indexOfFirst { tempLink -> tempLink.linkId == linkId })
        linkLastTime.postValue(getCurrentTimeInMillis())
    }

    fun copyLinksForSync(linksListNewAttachment: List<Links>) {
        (LINKS_AMOUNT_LIMIT - linksListTemp.size).let { linksMax ->
            (linksMax - linksListNewAttachment.size).let { linksToSave ->
                val limit = if (linksToSave >= 0) linksListNewAttachment.size else linksMax
                // Example: with room for 3 more links and 5 incoming, linksToSave is -2 and limit
                // is 3, so the toast shows and only the first 3 are merged. The toast also shows
                // when the incoming count exactly equals the room.
                if (limit == linksMax)
                    myToastShort(context, "Maximum 100 links per note")

                linksListNewAttachment.take(limit).forEach {
                    // An incoming link whose id already exists overwrites that entry's URL and
                    // title; other incoming links are appended.
                    linksListTemp.firstOrNull { tempLink -> tempLink.linkId == it.linkId }?.let { tempLink ->
                        tempLink.linkUrl = it.linkUrl
                        tempLink.title = it.title
                    } ?: linksListTemp.add(it)
                }
            }
        }
        linkLastTime.postValue(getCurrentTimeInMillis())
    }
}
