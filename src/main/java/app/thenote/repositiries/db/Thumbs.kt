/*
 * Room table row that holds a single file id string as its primary key.
 */
package app.thenote.repositiries.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class Thumbs(
        @PrimaryKey
        var fileId: String

)
