/*
 * Room table row that holds one post id as its unique primary key.
 */
package app.thenote.repositiries.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SyncUpdated (
    @PrimaryKey
    var idPost: String

)
