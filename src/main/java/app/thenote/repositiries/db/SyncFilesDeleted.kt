/*
 * Room table row that holds one file id as its unique primary key.
 */
package app.thenote.repositiries.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class SyncFilesDeleted(
        @PrimaryKey
    var fileId: String

)
