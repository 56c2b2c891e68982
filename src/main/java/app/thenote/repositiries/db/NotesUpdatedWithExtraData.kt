package app.thenote.repositiries.db

import androidx.room.Embedded
import androidx.room.Relation

//Note with Links and Files (in notes list) placed in "Note"
data class NotesUpdatedWithExtraData(

        @Embedded
        var note: Note,

        @Relation(

                entity = Links::class,
                parentColumn = "postId",
                entityColumn = "fileNoteId",

                )
        var links: List<Links> = arrayListOf(),

        @Relation(
                entity = Files::class,
                parentColumn = "postId",
                entityColumn = "fileNoteId"
        )
        var files: List<Files> = arrayListOf(),

)
