/*
 * Holds a note's fields with defaults of empty strings and zeros, so Note() with no arguments
 * builds a blank record.
 */
package app.thenote.repositiries.db

data class Note(
    var postId: String = "",
    var tsCreated: Long = 0L,
    var isPublic: Int = 0,
    var tsPublic: Long = 0L,
    var tsShared: Long = 0L,
    var tsSaved: Long = 0L,
    var idPostStatus: Int = 0,
    var idParent: String = "",
    var isOnWorkroomFirstLevel: Int = 0,
    var isOnChannelFirstLevel: Int = 0,
    var title: String = "",
    var comment: String = "",
    var privateComment: String = ""
)
