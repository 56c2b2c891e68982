/*
 * Holds one file's record, linked to its post through postId.
 */
package app.thenote.repositiries.db

data class Files(
    var fileId: String = "",
    var postId: String = "",
    var fileName: String = "",
    var fileSize: Long = 0L,
    var tsCreated: Long = 0L,
    var idStorage: String = ""
)
