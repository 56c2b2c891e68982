/*
 * Records post ids in syncDeleted, one row per idPost.
 */
package app.thenote.repositiries.db

import androidx.room.Entity

@Entity(
        tableName = "syncDeleted",
        primaryKeys = ["idPost"]
)
data class SyncDeleted(
        var idPost: String,
)
