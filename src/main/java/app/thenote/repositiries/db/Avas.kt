/*
 * Wraps a single mutable userAva string in a data class.
 */
package app.thenote.repositiries.db

data class Avas(
    var userAva: String
)
