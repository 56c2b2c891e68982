/*
 * Holds an author's userId, name and ava as mutable strings.
 */
package app.thenote.repositiries.db

data class Authors(
    var userId: String,
    var name: String,
    var ava: String
)
