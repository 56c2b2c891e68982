/*
 * Logs resignin_later or resignin_ok as Analytics events, each with an empty Bundle.
 */
package app.thenote.background

import android.os.Bundle

import app.thenote.App

object Resignin {
    fun analyticsLogResigninLater() {
        val bundle = Bundle().apply { }
        App.firebaseAnalytics.logEvent("resignin_later", bundle)
    }

    fun analyticsLogResigninDoIt() {
        val bundle = Bundle().apply { }
        App.firebaseAnalytics.logEvent("resignin_ok", bundle)
    }
}
