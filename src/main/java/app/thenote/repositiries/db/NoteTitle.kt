/*
 * Maps rows of the notes table to a postId key and title.
 */
package app.thenote.repositiries.db

import androidx.room.Entity

@Entity(
        tableName = "notes",
        primaryKeys = ["postId"],
)
data class NoteTitle(
        var postId: String,
        var title: String,
)
