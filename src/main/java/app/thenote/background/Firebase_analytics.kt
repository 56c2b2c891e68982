/*
 * Thin wrappers over App.firebaseAnalytics: each one sets the user id, or builds a Bundle of
 * parameters and logs one event. Every one of them needs App.firebaseAnalytics to be set before it
 * is called.
 */
package app.thenote.background

import android.os.Bundle

import app.thenote.App

import com.google.firebase.analytics.FirebaseAnalytics

fun analyticsSetUserId(uid: String){
    App.firebaseAnalytics.setUserId(uid)
}

fun analyticsLogSignIn() {
    val bundle = Bundle().apply {
        // The method parameter is the fixed string "Google" for both sign-in and sign-up.
        putString(FirebaseAnalytics.Param.METHOD, "Google")
    }
    App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)
}

fun analyticsLogSignUp() {
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.METHOD, "Google")
    }
    App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
}

/**
 * Logs a screen_view event that uses the same name for both screen name and screen class.
 */
fun analyticsSetCurrentScreen(simpleName: String){
    val bundle = Bundle().apply {
        putString(FirebaseAnalytics.Param.SCREEN_NAME, simpleName)
        putString(FirebaseAnalytics.Param.SCREEN_CLASS, simpleName)
    }
    App.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
}


/**
 * The counts arrive already formatted as a String and are logged as is.
 */
fun analyticsLogAccChanged(uidOld: String, uidNew: String, unFinishedtasksCounts: String) {
    val bundle = Bundle().apply {
        putString("acc_old", uidOld)
        putString("acc_new", uidNew)
        putString("unfinished_tasks_counts", unFinishedtasksCounts)
    }
    App.firebaseAnalytics.logEvent("acc_changing", bundle)
}

fun analyticsLogClickSave() {
    // The Bundle is empty, so the event carries no parameters.
    val bundle = Bundle().apply {

    }
    App.firebaseAnalytics.logEvent("click_save", bundle)
}

fun analyticsLogEventSignInCancel(from: Int){
    val bundle = Bundle().apply { this.putInt("from", from) }
    App.firebaseAnalytics.logEvent("sign_in_cancel", bundle)
}


fun analyticsLogGoogleAuthUnavailable() {
    val bundle = Bundle().apply {

    }
    App.firebaseAnalytics.logEvent("gs_auth_unavailable", bundle)
}
