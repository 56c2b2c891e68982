package app.thenote.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.thenote.databinding.ItemNoteLightBinding
import app.thenote.repositiries.db.NoteTitle

/**
 * A tap on a row passes that note's postId to onClick. The adapter does no navigation itself.
 */
class NoteTitleFinderRvAdapter(
    private var notesList: List<NoteTitle>,
    val onClick: (noteIdIn: String) -> Unit
) :
    RecyclerView.Adapter<NoteTitleFinderRvAdapter.RecyclerViewHolder>() {

    class RecyclerViewHolder(private val iv: ItemNoteLightBinding) :
        RecyclerView.ViewHolder(iv.root) {

        fun bind(noteTitle: NoteTitle) {
            iv.txtNoteTitle.text = noteTitle.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = ItemNoteLightBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = RecyclerViewHolder(binding)

        binding.llNote.setOnClickListener {
            // The id is looked up at click time from the current notesList, so it stays correct
            // after updateData. A tap while adapterPosition is -1 (before the next layout) is ignored.
            val linkedNoteId = notesList.getOrNull(holder.adapterPosition)?.postId ?: return@setOnClickListener
            onClick.invoke(linkedNoteId)
        }

        return holder
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        vh.bind(notesList[position])
    }

    override fun getItemCount() = notesList.size

    /**
     * Replaces the list and rebinds every row.
     */
    fun updateData(notesListNew: List<NoteTitle>) {
        this.notesList = notesListNew
        notifyDataSetChanged()
    }
}
