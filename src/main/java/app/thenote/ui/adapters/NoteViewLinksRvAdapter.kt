/*
 * Lists a note's links on the read-only view screen. Each row shows the title, or the URL when the
 * title is empty, with the link's domain below it. The list is fixed when the adapter is built.
 * Tapping a row starts an ACTION_VIEW intent for the URL from the row's context, so whichever
 * installed app handles that URI opens it.
 */
package app.thenote.ui.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.thenote.databinding.ItemNoteViewLinkBinding
import app.thenote.repositiries.db.Links
import app.thenote.ui.myToastShort
import app.thenote.utils.getDomainFromLink

class NoteViewLinksRvAdapter(
    private var linksList: List<Links>,
) : RecyclerView.Adapter<NoteViewLinksRvAdapter.RecyclerViewHolder>() {

    class RecyclerViewHolder(private val iv: ItemNoteViewLinkBinding) : RecyclerView.ViewHolder(iv.root) {
        fun bind(linkUrl: String, title: String) {

            iv.txtLinkTitle.text = title.ifEmpty { linkUrl }

            iv.txtLinkName.text = getDomainFromLink(linkUrl)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = ItemNoteViewLinkBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = RecyclerViewHolder(binding)
        binding.llLinksList.setOnClickListener {
            // The position is looked up when tapped, not captured when the holder is created,
            // because holders are reused for other rows.
            val link = linksList[holder.adapterPosition]

            // A URI that no installed app handles gets a toast instead of crashing the app.
            try {
                // Uri.parse does not validate the string, so whether the link opens depends on
                // which installed apps accept that URI.
                binding.root.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.linkUrl)))
            } catch (ex: ActivityNotFoundException) {
                // The toast replaces the activity launch, and no other action is taken.
                myToastShort(binding.root.context, "No app can open this link")
            }
        }

        return holder
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        vh.bind(linksList[position].linkUrl, linksList[position].title)
    }

    override fun getItemCount() = linksList.size
}
