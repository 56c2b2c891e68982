/*
 * Describes, as a Retrofit interface, each call the app makes to its server. The calls cover
 * sign-in and sign-out, profile and storage space, the FCM token, author and note sync, file
 * upload, delete and download, avatars, rating and install reports. Each call suspends and returns
 * the raw Response, so callers check the HTTP status and, where the body is a data class, its
 * errorCode. The sign-in, sign-out, avatar and install report calls carry no token, except
 * install/authorized. Sync calls send the time of the last sync and get back a new tsSync.
 */
package app.thenote.repositiries.api

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's server. JSON names are the Kotlin names of the fields below; `token` is the whole
 * Authorization header ("Bearer <JWT>").
 */
interface AppApi {

    data class ReqAuthGoogle(val code: String)
    data class ReqAuthApple(val token: String)
    /**
     * Each answer body carries errorCode beside its data.
     */
    data class RespAuth(val errorCode: Int, val accessToken: String, val isNew: Boolean)

    data class RespUserSpace(val errorCode: Int, val storageLimit: Long, val storageUsage: Long)

    data class RespProfile(val errorCode: Int, val emailValue: String, val name: String, val ava: String, val tsRateAsked: Long)

    data class ReqFcmDeviceToken(val fcmToken: String, val platform: Int, val deviceModel: String)

    data class ReqInstallInit(val installId: String, val deviceModel: String, val firstVersionApp: String)
    /**
     * Every utm field is nullable, so any subset of campaign values can be sent.
     */
    data class ReqInstallCampaign(
        val installId: String,
        val utmSource: String?,
        val utmMedium: String?,
        val utmTerm: String?,
        val utmContent: String?,
        val utmCampaign: String?,
    )
    /**
     * fcmStatus is nullable, so the report can be sent without a status.
     */
    data class ReqInstallAndroidFcmStatus(val installId: String, val fcmStatus: String?)
    data class ReqInstallAndroidGpService(val installId: String, val gpServiceVersion: String?)

    data class ReqRate(val device: String, val version: String, val rate: String)

    data class Author(val idUser: String, val name: String, val ava: String)
    data class ReqSyncAuthors(val tsLastSyncAuthors: Long)
    /**
     * notesAuthors is nullable, so an answer may leave the list out.
     */
    data class RespSyncAuthors(val errorCode: Int, val notesAuthors: List<Author>?, val tsSync: Long)

    data class SyncNoteLinks(val linkId: String, val tsCreated: Long, val linkUrl: String, val linkTitle: String)
    data class SyncNoteFiles(val idFile: String, val tsCreated: Long, val fileName: String, val fileSize: Long)
    /**
     * isPublic and the two first-level flags are ints, as in the notes table, where the note
     * queries test them against 1. links and files are nullable, so a note can be sent without
     * either list.
     */
    data class SyncNotes(
        val idPost: String,
        val tsCreated: Long,
        val title: String,
        val comment: String,
        val isPublic: Int,
        val tsPublic: Long,
        val tsShared: Long,
        val tsSaved: Long,
        val idPostStatus: Int,
        val privateComment: String,
        val idParent: String,
        val isOnWorkroom_1st_lvl: Int,
        val isOnChannel_1st_lvl: Int,
        val links: List<SyncNoteLinks>?,
        val files: List<SyncNoteFiles>?,
    )
    /**
     * syncNotesDeleted is the ids deleted for good, comma-joined.
     */
    data class ReqSyncNotes(val tsLastSyncNotes: Long, val syncNotesDeleted: String, val syncNotesUpdated: List<SyncNotes>?)
    /**
     * Every field but tsSync is nullable, so an answer may leave out any of them.
     */
    data class RespSyncedNotes(
        val syncNotesAuthors: List<Author>?,
        val syncNotesDeleted: String?,
        val syncNotesUpdated: List<SyncNotes>?,
        val tsSync: Long,
    )

    /**
     * Body shape for answers that carry only an error code.
     */
    data class RespError(val errorCode: Int)

    @POST("auth/google")
    suspend fun authGoogleSignIn(@Body body: ReqAuthGoogle): Response<RespAuth>

    @POST("auth/apple")
    suspend fun authAppleSignIn(@Body body: ReqAuthApple): Response<RespAuth>

    /**
     * The old token goes as the raw request body, not in the Authorization header.
     */
    @POST("auth/signout")
    suspend fun authSignOut(@Body oldToken: String): Response<ResponseBody>

    @GET("storage/space")
    suspend fun getUserSpace(@Header("Authorization") token: String): Response<RespUserSpace>

    @GET("profile")
    suspend fun getProfileData(@Header("Authorization") token: String): Response<RespProfile>

    @POST("devices/fcm")
    suspend fun setFcmDeviceToken(@Header("Authorization") token: String, @Body data: ReqFcmDeviceToken): Response<ResponseBody>

    @POST("authors/sync")
    suspend fun syncAuthors(@Header("Authorization") token: String, @Body body: ReqSyncAuthors): Response<RespSyncAuthors>

    @POST("notes/sync")
    suspend fun syncNotes(@Header("Authorization") token: String, @Body body: ReqSyncNotes): Response<RespSyncedNotes>

    /**
     * fileId and postId go as their own parts beside the file. The file part's name and content
     * type come from the MultipartBody.Part the caller builds.
     */
    @Multipart
    @POST("files")
    suspend fun uploadS3File(
        @Header("Authorization") token: String,
        @Part("fileId") fileId: String,
        @Part("postId") postId: String,
        @Part file: MultipartBody.Part,
    ): Response<ResponseBody>

    /**
     * fileId goes into the path, so Retrofit escapes it there.
     */
    @DELETE("files/{fileId}")
    suspend fun removeS3File(@Header("Authorization") token: String, @Path("fileId") fileId: String): Response<ResponseBody>

    /**
     * Answers 302 with the download address in Location.
     */
    @GET("files/{fileId}/download")
    suspend fun getS3FileRedirect(@Header("Authorization") token: String, @Path("fileId") fileId: String): Response<ResponseBody>

    /**
     * Answers 302 with the thumbnail's address in Location.
     */
    @GET("api/files/thumbnail")
    suspend fun getS3Thumb(@Header("Authorization") token: String, @Query("id_file") fileId: String): Response<ResponseBody>

    /**
     * Fetches any full address, such as the Location from a 302 above, in place of the base URL.
     */
    @GET
    suspend fun getS3Thumb(@Url url: String): Response<ResponseBody>

    /**
     * Takes no Authorization header.
     */
    @GET("static/avas/{ava}")
    suspend fun downloadAva(@Path("ava") ava: String): Response<ResponseBody>

    @POST("rate")
    suspend fun setTsRateAsked(@Header("Authorization") token: String, @Body body: ReqRate): Response<ResponseBody>

    /**
     * The install reports send the install id in the body and no token, so they can be sent before
     * sign-in.
     */
    @POST("install/init")
    suspend fun postInstallInit(@Body body: ReqInstallInit): Response<ResponseBody>

    @POST("install/campaign")
    suspend fun postInstallCampaign(@Body body: ReqInstallCampaign): Response<ResponseBody>

    @POST("install/fcm-status")
    suspend fun postInstallAndroidFcmStatus(@Body body: ReqInstallAndroidFcmStatus): Response<ResponseBody>

    @POST("install/gp-service")
    suspend fun postInstallAndroidGpService(@Body body: ReqInstallAndroidGpService): Response<ResponseBody>

    /**
     * Unlike the other install reports, this one is form-encoded and carries the token; type goes
     * as a number field.
     */
    @FormUrlEncoded
    @POST("install/authorized")
    suspend fun postInstallAuthorized(
        @Header("Authorization") token: String,
        @Field("installId") installId: String,
        @Field("type") type: Int,
    ): Response<ResponseBody>
}
