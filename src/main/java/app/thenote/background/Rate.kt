/*
 * Logs two parameterless Analytics events, passing null rather than an empty Bundle as their
 * parameters.
 */
package app.thenote.background

import app.thenote.App

object Rate{
	fun analyticsLogClickRateEnjoyYes() {
		App.firebaseAnalytics.logEvent("rate_enjoy_yes", null)
	}

	fun analyticsLogClickRateEnjoyNo() {
		App.firebaseAnalytics.logEvent("rate_enjoy_no", null)
	}
}
