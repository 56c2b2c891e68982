/*
 * Tells RecyclerView's DiffUtil how two snapshots of a note list differ, so an adapter can
 * dispatch targeted inserts, moves and changes instead of a full redraw. Row identity is the
 * note's postId. Equal contents means field-by-field equality of the note, attached_all,
 * attached_public, parent_name, links and files. Both lists are held as given and indexed by the
 * positions DiffUtil passes in.
 */
package app.thenote.ui

import androidx.recyclerview.widget.DiffUtil
import app.thenote.repositiries.db.NoteWithExtraData

class NoteDiffUtilCallback(
    private val oldList: List<NoteWithExtraData>, private val newList: List<NoteWithExtraData>,
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size
    /**
     * Same postId means the same row, even if its contents changed; DiffUtil then asks
     * areContentsTheSame whether the row needs rebinding.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPost = oldList[oldItemPosition]
        val newPost = newList[newItemPosition]

        return oldPost.note.postId == newPost.note.postId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldPost = oldList[oldItemPosition]
        val newPost = newList[newItemPosition]

        if (oldPost.note.postId != newPost.note.postId) return false
        if (oldPost.note.tsCreated != newPost.note.tsCreated) return false
        if (oldPost.note.title != newPost.note.title) return false
        if (oldPost.note.comment != newPost.note.comment) return false
        if (oldPost.note.isPublic != newPost.note.isPublic) return false
        if (oldPost.note.tsPublic != newPost.note.tsPublic) return false
        if (oldPost.note.tsShared != newPost.note.tsShared) return false
        if (oldPost.note.tsSaved != newPost.note.tsSaved) return false
        if (oldPost.note.idPostStatus != newPost.note.idPostStatus) return false
        if (oldPost.note.privateComment != newPost.note.privateComment) return false
        if (oldPost.note.idParent != newPost.note.idParent) return false
        if (oldPost.note.isOnWorkroomFirstLevel != newPost.note.isOnWorkroomFirstLevel) return false
        if (oldPost.note.isOnChannelFirstLevel != newPost.note.isOnChannelFirstLevel) return false
        if (oldPost.attached_all != newPost.attached_all) return false
        if (oldPost.attached_public != newPost.attached_public) return false
        if (oldPost.parent_name != newPost.parent_name) return false

        // links is compared with equals, but files are compared pairwise on four fields only, so a
        // change in any other file property does not cause a rebind.
        if (oldPost.links != newPost.links) return false
        // Files are matched by index, so the same files in a different order count as changed; for
        // example [a, b] versus [b, a] fails on the first fileName.
        if (oldPost.files.size != newPost.files.size) return false
        for ((index, file) in oldPost.files.withIndex()) {
            if (newPost.files.size - 1 < index) return false
            if (file.fileName != newPost.files[index].fileName) return false
            if (file.fileId != newPost.files[index].fileId) return false
            if (file.fileSize != newPost.files[index].fileSize) return false
            if (file.tsCreated != newPost.files[index].tsCreated) return false
        }

        // Every compared field matched, so the row keeps its current binding.
        return true
    }

}
