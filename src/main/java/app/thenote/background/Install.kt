/*
 * Groups the Analytics events tied to installation: each method puts its arguments into a Bundle
 * and logs one named event through App.firebaseAnalytics. BcReferrer calls
 * analyticsLogInstallCampaign with the utm values it parsed.
 */
package app.thenote.background

import android.os.Bundle

import app.thenote.App

object Install{
    fun analyticsLogEventInstallInit(installId: String, deviceModel: String, versionName: String) {
        val bundle = Bundle().apply {
            this.putString("installId", installId)
            this.putString("deviceModel", deviceModel)
            this.putString("versionName", versionName)
        }
        App.firebaseAnalytics.logEvent("install_init", bundle)
    }

	fun analyticsLogInstallCampaign(utmSource: String?, utmMedium: String?, utmTerm: String?, utmContent: String?, utmCampaign: String?) {
		// Any utm value may be null when the referrer lacked that key, and it is put into the
		// Bundle as a null string.
		val bundle = Bundle().apply {
			this.putString("utmSource", utmSource)
			this.putString("utmMedium", utmMedium)
			this.putString("utmTerm", utmTerm)
			this.putString("utmContent", utmContent)
			this.putString("utmCampaign", utmCampaign)
		}
		App.firebaseAnalytics.logEvent("install_campaign", bundle)
	}

	fun analyticsLogInstallGpService(gapiVersion: Int) {
		val bundle = Bundle().apply {
			this.putInt("gapiVersion", gapiVersion)
		}
		App.firebaseAnalytics.logEvent("device_gapi_version", bundle)
	}

	fun analyticsLogInstallNewFcmToken() {
		// new_fcm_token is logged with an empty Bundle and no parameters.
		val bundle = Bundle().apply { }
		App.firebaseAnalytics.logEvent("new_fcm_token", bundle)
	}
}
