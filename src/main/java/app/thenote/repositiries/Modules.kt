/*
 * Dagger bindings for the network client, the Retrofit API, the Room database and the singleton
 * stores. provideSyApi is given the client from provideOkHttpClientDefault, so its interceptors
 * and timeouts apply to every API call made against ServerHosts.backend. The database, preferences
 * and repositories are singletons, and RepositoryFiles gets the same AppSharedPref instance. The
 * database builder runs MIGRATION_1_2 when it opens a version 1 file.
 */
package app.thenote.repositiries

import android.content.Context

import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import app.thenote.repositiries.api.AppApi
import app.thenote.repositiries.api.ServerHosts
import app.thenote.repositiries.db.AppDb

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class Modules {

    @Provides
    fun provideSyApi(okHttpClient: OkHttpClient): AppApi {
        // Retrofit tries the scalars factory first, so String and primitive bodies go through it
        // and everything else falls through to Gson.
        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(ServerHosts.backend)
            .build()
            .create(AppApi::class.java)
    }

    @Provides
    fun provideOkHttpClientDefault(): OkHttpClient {
        val interceptor = HttpLoggingInterceptor()
        val okHttp = OkHttpClient.Builder()

        // Because it is added first, this interceptor runs before the logging one and sets that
        // interceptor's level for each request before passing the request on.
        val interceptorMultiPartFix = Interceptor { chain ->
            val request = chain.request()
            val contentType = request.body?.contentType()

            // Logging stays off for multipart and all other requests
            if (contentType.toString().contains("multipart")) {
                interceptor.level = HttpLoggingInterceptor.Level.NONE
            } else {
                interceptor.level = HttpLoggingInterceptor.Level.NONE
            }
            chain.proceed(request)
        }

        okHttp.addInterceptor(interceptorMultiPartFix)
        okHttp.addInterceptor(interceptor)
        // Redirect responses are returned to the caller instead of being followed.
        okHttp.followRedirects(false)
        okHttp.connectTimeout(20, TimeUnit.SECONDS)
        okHttp.readTimeout(20, TimeUnit.SECONDS)
        okHttp.writeTimeout(20, TimeUnit.SECONDS)
        return okHttp.build()
    }

    @Provides
    @Singleton
    fun providesDatabase(@ApplicationContext context: Context): AppDb {
        return Room.databaseBuilder(context, AppDb::class.java, "TheNote.db")
            .addMigrations(MIGRATION_1_2)
            .build()
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(@ApplicationContext context: Context): AppSharedPref {
        return AppSharedPref(context)
    }

    @Provides
    @Singleton
    fun providesRepositoryFiles(@ApplicationContext context: Context, sp: AppSharedPref): RepositoryFiles {
        return RepositoryFiles(context, sp)
    }

    @Provides
    @Singleton
    fun providesRepositoryLinks(@ApplicationContext context: Context): RepositoryLinks {
        return RepositoryLinks(context)
    }

    private val MIGRATION_1_2 = object : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is added first so that the UPDATE below can fill it before the table is
            // rebuilt.
            database.execSQL("ALTER TABLE files ADD COLUMN id_storage TEXT NOT NULL DEFAULT ''")
            // A null or empty id_file_gd gives an empty id_storage, and any other value gives
            // 's3'; for example, id_file_gd 'x1' yields 's3'.
            database.execSQL("UPDATE files SET id_storage = CASE WHEN coalesce(id_file_gd, '') = '' THEN '' ELSE 's3' END")

            // Only the listed columns are copied across, so id_file_gd and any other old column
            // are dropped, while the existing rows and their ids are kept.
            database.execSQL("CREATE TABLE files_new (id_file TEXT not null primary key, id_post TEXT not null, file_name TEXT not null, file_size INTEGER not null, ts_created INTEGER not null, id_storage TEXT not null)")
            database.execSQL("INSERT INTO files_new (id_file, id_post, file_name, file_size, ts_created, id_storage) SELECT id_file, id_post, file_name, file_size, ts_created, id_storage FROM files")
            database.execSQL("DROP TABLE files")
            database.execSQL("ALTER TABLE files_new RENAME TO files")

            // Dropping the old table removes its indexes, so these are built on the renamed table.
            database.execSQL("CREATE INDEX index_files_id_post on files (id_post)")
            database.execSQL("CREATE INDEX index_files_ts_created on files (ts_created)")

            // New table of file ids only; the migration leaves it empty.
            database.execSQL("create table sync_files_deleted (id_file TEXT not null primary key)")
        }
    }
}
