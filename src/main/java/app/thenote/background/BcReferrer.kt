/*
 * Handles an install-referrer broadcast: it splits the "referrer" extra into key=value pairs,
 * keeps the five utm_ values, and sends them both to Firebase Analytics through Install and to
 * startWorkerInstallCampaign. It does nothing once sp.Analytics().tsInstallCampaign is above zero.
 * Any exception while parsing or logging goes to Crashlytics and is not rethrown.
 */
package app.thenote.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.thenote.background.workers.startWorkerInstallCampaign
import app.thenote.repositiries.AppSharedPref
import app.thenote.utils.myLog

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

@AndroidEntryPoint
class BcReferrer : Hilt_BcReferrer() {

	@Inject
	lateinit var sp : AppSharedPref

	/**
	 * Each starts as null, so a key missing from the referrer is passed on as null to both sinks.
	 */
	private var utmSource : String? = null
	private var utmMedium : String? = null
	private var utmTerm : String? = null
	private var utmContent : String? = null
	private var utmCampaign : String? = null

	override fun onReceive(context: Context, intent: Intent?) {
		// This must run first: the Hilt base class injects sp inside onReceive, and reading sp
		// before that throws UninitializedPropertyAccessException.
		super.onReceive(context, intent)
		//кампанию установки обрабатываем только один раз
		if (sp.Analytics().tsInstallCampaign > 0L) return

		try {
			if (intent == null) return

			val extras = intent.extras ?: return

			val referrerString = extras.getString("referrer") ?: return

			// Splits on "&" and drops trailing empty pieces. "utm_source=x&utm_medium=y&" becomes
			// two entries, and an empty referrer becomes an empty array that stops at the next
			// check.
			val referrerArr = referrerString
				.split("&".toRegex())
				.dropLastWhile { it.isEmpty() }
				.toTypedArray()

			if (referrerArr.isEmpty()) return


			for (rf in referrerArr){

				// "a=" gives ["a"] once the trailing empty piece is dropped, and "a=b=c" gives
				// three parts, so the size check skips both.
				val kv = rf.split("=".toRegex()).dropLastWhile{ it.isEmpty() }.toTypedArray()

				if (kv.size != 2) continue

				val key = kv[0].trim()
				val value = kv[1].trim()

				myLog("UTM_CAMPAIGN: $key: $value")

				// Keys match exactly and case-sensitively after trimming. Unknown keys are
				// ignored, and when a key repeats, its last value wins.
				when (key) {
					"utm_source" -> utmSource = value
					"utm_medium" ->  utmMedium = value
					"utm_term" -> utmTerm = value
					"utm_content" -> utmContent = value
					"utm_campaign" -> utmCampaign = value
				}
			}

			//для firebase аналитики
			Install.analyticsLogInstallCampaign(utmSource, utmMedium, utmTerm, utmContent, utmCampaign)

			//для нашей аналитики
			startWorkerInstallCampaign(utmSource, utmMedium, utmTerm, utmContent, utmCampaign, context.applicationContext)


		}catch (e: Exception){

			crashlyticsLogException("ошибка при парсинге реферальной ссылки", e)
		}
	}
}
