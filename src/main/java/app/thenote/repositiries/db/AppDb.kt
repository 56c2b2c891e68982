package app.thenote.repositiries.db

import androidx.room.RoomDatabase

/**
 * The local database "TheNote.db", version 2: notes, files, links, authors, avas, thumbs, the three sync
 * queues and properties (schema in AppDb_Impl).
 */
abstract class AppDb : RoomDatabase() {
    /**
     * Each getter gives one shared DAO per database instance.
     */
    abstract fun syDaoSelect(): SyDaoSelect

    abstract fun syDaoInsert(): SyDaoInsert

    abstract fun syDaoDelete(): SyDaoDelete

    abstract fun syDaoUpdate(): SyDaoUpdate
}
