/*
 * Treats the first ten characters of an item id as its author id.
 */
package app.thenote.utils

fun isAuthor(itemId: String, currentUserId:String): Boolean {

    val authorId = itemId.substring(0, 10)
    return authorId == currentUserId
}

fun getAuthorId(postId: String): String {
    return postId.substring(0, 10)
}
