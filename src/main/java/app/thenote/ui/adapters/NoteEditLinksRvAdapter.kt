/*
 * Lists a note's links on the edit screen. Each row shows the link's title, or the URL when the
 * title is empty, with the domain taken from the URL below it. Tapping a row opens the edit-link
 * bottom sheet with the link's id, URL, postId and title. Tapping the remove icon opens a
 * confirmation sheet with the id and URL. Both sheets are shown on the hosting ActMain, reached by
 * unwrapping the view's context. updateData swaps in a new linksList and rebinds every row.
 */
package app.thenote.ui.adapters

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.thenote.databinding.ItemNoteEditLinkBinding
import app.thenote.repositiries.db.Links
import app.thenote.ui.ActMain
import app.thenote.ui.showBsConfirmRemoveLink
import app.thenote.ui.showBsEditLink
import app.thenote.utils.getDomainFromLink

class NoteEditLinksRvAdapter(private var linksList: List<Links>) :
    RecyclerView.Adapter<NoteEditLinksRvAdapter.RecyclerViewHolder>() {

    class RecyclerViewHolder(private val iv: ItemNoteEditLinkBinding) :
        RecyclerView.ViewHolder(iv.root) {

        fun bind(linkUrl: String, title: String) {
            // An empty title falls back to the full URL, so an untitled link still shows what it
            // points to.
            iv.txtLinkTitle.text = title.ifEmpty { linkUrl }
            iv.txtLinkName.text = getDomainFromLink(linkUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = ItemNoteEditLinkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = RecyclerViewHolder(binding)
        binding.llLink.setOnClickListener {
            // adapterPosition is read at click time so a recycled holder acts on its current row.
            // It is -1 while the row is being removed or until the layout after updateData; a tap
            // then is ignored.
            val link = linksList.getOrNull(holder.adapterPosition) ?: return@setOnClickListener

            showBsEditLink(
                (binding.root.context as ContextWrapper).baseContext as ActMain,
                link.linkId,
                link.linkUrl,
                link.postId,
                link.title
            )
        }
        binding.imgRemoveLink.setOnClickListener {
            val link = linksList.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            // Only the id and URL are passed; the title is not needed for confirming removal.
            showBsConfirmRemoveLink(
                (binding.root.context as ContextWrapper).baseContext as ActMain,
                link.linkId,
                link.linkUrl
            )
        }

        return holder
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        vh.bind(linksList[position].linkUrl, linksList[position].title)
    }

    override fun getItemCount() = linksList.size

    fun updateData(linksListNew: List<Links>) {
        this.linksList = linksListNew
        // Rows are rebound from the new list, and click lookups read it on the next tap.
        notifyDataSetChanged()
    }
}
