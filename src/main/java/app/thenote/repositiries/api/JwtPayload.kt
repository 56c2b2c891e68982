/*
 * Gson target for decoded JWT payload claims; the JSON key id maps to userId.
 */
package app.thenote.repositiries.api

import com.google.gson.annotations.SerializedName

data class JwtPayload(
    @SerializedName("exp")
    val exp: String,
    @SerializedName("id")
    val userId: String,
    @SerializedName("xsrf_token")
    val xsrf_token: String
)
