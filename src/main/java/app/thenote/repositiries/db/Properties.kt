/*
 * Stores named string values, one row per name.
 */
package app.thenote.repositiries.db

import androidx.room.Entity

@Entity(
        tableName = "properties",
        primaryKeys = ["name"]
)
data class Properties(
        var name: String,
        var data: String,
)
