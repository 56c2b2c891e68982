/*
 * Lists a note's files on the read-only view screen, one row per file showing its name and
 * formatted size. The list is fixed when the adapter is built, since there is no update method.
 * Tapping a row passes the file's id, name and unformatted size to the fileDownload callback
 * supplied by the caller. The adapter performs no download itself.
 */
package app.thenote.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.thenote.databinding.ItemNoteViewFileBinding
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.filesUtils.getHumanReadableSize

class NoteViewFilesRvAdapter(
    private var filesList: List<Files>,
    val fileDownload: (fileId: String,
                       fileName: String,
                       fileSize: Long) -> Unit
) :
    RecyclerView.Adapter<NoteViewFilesRvAdapter.RecyclerViewHolder>() {

    class RecyclerViewHolder(private val iv: ItemNoteViewFileBinding) : RecyclerView.ViewHolder(iv.root) {

        fun bind(fileName: String, fileSizeHuman: String) {
            this.iv.txtFileName.text = fileName
            this.iv.txtFileSize.text = fileSizeHuman
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = ItemNoteViewFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = RecyclerViewHolder(binding)
        binding.llNote.setOnClickListener{
            // The position is read at tap time, so a recycled holder reports the file it currently
            // shows.
            val file = filesList[holder.adapterPosition]

            // fileSize is passed raw here, unlike the display text, which uses the formatted
            // string.
            fileDownload.invoke(file.fileId, file.fileName, file.fileSize)
        }
        return holder
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        filesList[position].also {
            vh.bind(
                it.fileName,
                getHumanReadableSize(it.fileSize)
            )
        }
    }

    override fun getItemCount() = filesList.size
}
