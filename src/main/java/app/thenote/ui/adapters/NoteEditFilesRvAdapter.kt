/*
 * Lists a note's attached files on the edit screen, each row showing the file name and its size
 * formatted by getHumanReadableSize. Rows are bound by index from filesList, which updateData
 * replaces as a whole before rebinding everything. Tapping a row opens the light image viewer only
 * for images that have thumbnails. Tapping the remove icon opens a confirmation bottom sheet. Both
 * actions run on the hosting ActMain, reached by unwrapping the view's context one ContextWrapper
 * level.
 */
package app.thenote.ui.adapters

import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.thenote.databinding.ItemNoteEditFileBinding
import app.thenote.repositiries.db.Files
import app.thenote.repositiries.filesUtils.getHumanReadableSize
import app.thenote.repositiries.filesUtils.isImageWithThumb
import app.thenote.ui.ActMain
import app.thenote.ui.showBsConfirmRemoveFile
import app.thenote.ui.startFrImageViewerLight

class NoteEditFilesRvAdapter(
    private var filesList: List<Files>
) :
    RecyclerView.Adapter<NoteEditFilesRvAdapter.RecyclerViewHolder>() {

    class RecyclerViewHolder(private val iv: ItemNoteEditFileBinding) :
        RecyclerView.ViewHolder(iv.root) {

        fun bind(fileName: String, fileSizeHuman: String) {
            this.iv.txtFileName.text = fileName
            this.iv.txtFileSize.text = fileSizeHuman
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val binding = ItemNoteEditFileBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val holder = RecyclerViewHolder(binding)
        // Listeners are set once per holder in onCreateViewHolder and look up the current
        // adapterPosition, which keeps them correct when holders are recycled. The position is
        // NO_POSITION (-1) during removal animations and until the layout after updateData; a tap
        // then is ignored.
        binding.llFile.setOnClickListener{
            val file = filesList.getOrNull(holder.adapterPosition) ?: return@setOnClickListener

            // Other files do nothing when tapped; the check uses only the file name.
            if(isImageWithThumb(file.fileName))
                ((binding.root.context as ContextWrapper).baseContext as ActMain).startFrImageViewerLight(
                file.fileId, file.fileName)
        }

        binding.imgRemoveFile.setOnClickListener{
            // This only opens the confirmation with the file's name and id. The rows change only
            // when updateData is later called with a new list.
            val file = filesList.getOrNull(holder.adapterPosition) ?: return@setOnClickListener
            ((binding.root.context as ContextWrapper).baseContext as ActMain).showBsConfirmRemoveFile(
            file.fileName, file.fileId)
        }
        return holder
    }

    override fun onBindViewHolder(vh: RecyclerViewHolder, position: Int) {
        // The size is formatted here, so the holder receives only display strings.
        filesList[position].also {
            vh.bind(
                it.fileName,
                getHumanReadableSize(it.fileSize)
            )
        }
    }

    override fun getItemCount() = filesList.size

    fun updateData(filesListNew: List<Files>) {
        this.filesList = filesListNew
        // A full rebind is used because the new list may differ from the old one in size and
        // order.
        notifyDataSetChanged()
    }
}
