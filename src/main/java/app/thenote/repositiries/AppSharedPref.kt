/*
 * Keeps small persistent settings in one private SharedPreferences file, grouped by inner classes
 * for sync timestamps, rating, user session, analytics install data and the push token. No inner
 * class holds state of its own: each property reads from the shared sp on every get and writes
 * through an edit block on every set, so a new instance such as User() sees the same values as any
 * other. Missing keys read as 0, an empty string or false. The clear functions reset only their
 * own group's keys and are called from the cleanup functions in Cleaner.
 */
package app.thenote.repositiries

import android.content.Context

import androidx.core.content.edit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppSharedPref @Inject constructor(var context: Context) {
    /**
     * Opened once per singleton instance; every inner class and top-level property reads and
     * writes this same file.
     */
    var sp = context.getSharedPreferences("SharedPrefsSy", Context.MODE_PRIVATE)

    inner class Sync {
        // Zero is also what a fresh install reads, so resetting to 0 puts this key back to the
        // never-synced state.
        var tsLastSyncAuthors: Long
            set(timestamp) = sp.edit { putLong("tsLastSyncAuthors", timestamp) }
            get() = sp.getLong("tsLastSyncAuthors", 0L)
        var tsLastSyncNotes: Long
            set(timestamp) = sp.edit { putLong("tsLastSyncNotes", timestamp) }
            get() = sp.getLong("tsLastSyncNotes", 0L)

        fun clearOnNewUserSignIn() {
            tsLastSyncAuthors = 0L
            tsLastSyncNotes = 0L
        }
    }

    inner class Rating {
        var tsRateAsked: Long
            set(value) = sp.edit { putLong("tsRateAsked", value) }
            get() = sp.getLong("tsRateAsked", 0L)
    }

    inner class User {
        var appToken: String
            set(value) = sp.edit { putString("syToken", value) }
            get() = sp.getString("syToken", "")!!

        var id: String
            set(value) = sp.edit { putString("userId", value) }
            get() = sp.getString("userId", "")!!

        var tsSignOutBsProposal: Long
            set(value) = sp.edit { putLong("tsSignOutBsProposal", value) }
            get() = sp.getLong("tsSignOutBsProposal", 0L)

        var needSignInConfirmed: Boolean
            set(value) = sp.edit { putBoolean("needSignInConfirmed", value) }
            get() = sp.getBoolean("needSignInConfirmed", false)

        /**
         * Leaves appToken and id untouched; only the confirmation flag and the proposal timestamp
         * go back to their defaults.
         */
        fun clearOnUserSignIn() {
            needSignInConfirmed = false
            tsSignOutBsProposal = 0L
        }

        /**
         * Only the token is emptied; id and the other user keys survive sign-out.
         */
        fun clearOnSignOut() {
            appToken = ""
        }
    }

    inner class Analytics {
        var installId: String
            get() = sp.getString("installId", "")!!
            set(id) = sp.edit { putString("installId", id) }
        var tsInstallInit: Long
            get() = sp.getLong("tsInstallInit", 0L)
            set(value) = sp.edit { putLong("tsInstallInit", value) }
        var tsInstallCampaign: Long
            get() = sp.getLong("tsInstallCampaign", 0L)
            set(value) = sp.edit { putLong("tsInstallCampaign", value) }
        var tsInstallGpService: Long
            get() = sp.getLong("tsInstallGpService", 0L)
            set(value) = sp.edit { putLong("tsInstallGpService", value) }
        var tsInstallFcmStatus: Long
            get() = sp.getLong("tsInstallFcmStatus", 0L)
            set(value) = sp.edit { putLong("tsInstallFcmStatus", value) }
    }

    inner class Fcm {
        var fcmToken: String
            set(fcmToken) {
                // A changed token has to be sent again
                if (fcmToken != this.fcmToken) {
                    // Token and flag are written in one edit so they are stored together. Setting
                    // "a" over a stored "a" writes nothing and keeps isFcmTokenSent as it was,
                    // while setting "b" stores b and clears the flag.
                    sp.edit {
                        putString("fcmToken", fcmToken)
                        putBoolean("isFcmTokenSent", false)
                    }
                }
            }
            get() = sp.getString("fcmToken", "")!!

        var isFcmTokenSent: Boolean
            set(value) = sp.edit { putBoolean("isFcmTokenSent", value) }
            get() = sp.getBoolean("isFcmTokenSent", false)

        fun clearOnNewUserSignIn() {
            isFcmTokenSent = false
        }
    }

    var deviceModel: String
        get() = sp.getString("deviceModel", "")!!
        set(value) = sp.edit { putString("deviceModel", value) }

    var nightMode: Int
        get() = sp.getInt("nightMode", 0)
        set(value) = sp.edit { putInt("nightMode", value) }
}
