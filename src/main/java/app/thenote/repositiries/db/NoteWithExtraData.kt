/*
 * Combines one note row with its Links and Files rows that share its postId. It also carries
 * counts and names that a query supplies as extra columns with the same names, such as
 * attached_all.
 */
package app.thenote.repositiries.db

import androidx.room.Embedded
import androidx.room.Relation

//Note with Links and Files (in notes list) placed in "Note"
data class NoteWithExtraData(

        @Embedded
        var note: Note,

        @Relation(

                entity = Links::class,
                parentColumn = "postId",
                entityColumn = "postId",

                )
        var links: List<Links> = arrayListOf(),

        @Relation(
                entity = Files::class,
                parentColumn = "postId",
                entityColumn = "postId"
        )
        var files: List<Files> = arrayListOf(),

        var attached_all: Int = 0,
        var attached_public: Int = 0,
        var parent_name: String = "",
        var user_name: String = "",
        var user_ava: String = "",
) {
    /**
     * Builds an empty placeholder: a fresh Note, empty link and file lists, zero counts and empty
     * names.
     */
    constructor() : this(Note(), arrayListOf(), arrayListOf(), 0, 0, "", "", "")
}
