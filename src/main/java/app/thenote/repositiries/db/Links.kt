/*
 * Holds a titled link URL attached to a post by postId.
 */
package app.thenote.repositiries.db

data class Links(
    var linkId: String = "",
    var postId: String = "",
    var linkUrl: String = "",
    var title: String = "",
    var tsCreated: Long = 0L
)
