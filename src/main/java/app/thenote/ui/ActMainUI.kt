package app.thenote.ui

import android.graphics.Color

import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import androidx.core.view.WindowInsetsControllerCompat

import app.thenote.MODE_DAY
import app.thenote.MODE_NIGHT

/**
 * Switches between day (1) and night (2) and applies it; the activity is recreated in the new mode.
 */
fun ActMain.changeMode() {
    sp.nightMode = if (sp.nightMode == MODE_NIGHT) MODE_DAY else MODE_NIGHT
    AppCompatDelegate.setDefaultNightMode(
        if (sp.nightMode == MODE_NIGHT) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
    )
}

/**
 * The screen's Toolbar becomes the action bar; Up arrives in the fragment as android.R.id.home.
 */
fun setMainActionBar(activityMain: ActMain, toolbar: Toolbar, title: String, homeDisplayed: Boolean) {
    activityMain.setSupportActionBar(toolbar)
    activityMain.supportActionBar?.title = title
    activityMain.supportActionBar?.setDisplayHomeAsUpEnabled(homeDisplayed)
}

private fun ActMain.setStatusBarColor(color: Int, lightIcons: Boolean) {
    window.statusBarColor = color
    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = !lightIcons
}

fun ActMain.setStatusBarColorBlack() = setStatusBarColor(Color.BLACK, true)

fun setStatusBarColorWhite(act: ActMain) = act.setStatusBarColor(Color.WHITE, false)

/**
 * The colour of the current day or night mode.
 */
fun refreshStatusBarColor(act: ActMain) =
    if (act.sp.nightMode == MODE_NIGHT) act.setStatusBarColorBlack() else setStatusBarColorWhite(act)

/**
 * Onboarding stays until the first notes sync after sign-in has finished, and again once sign-out asks
 * for a new sign-in.
 */
fun needToShowFrOnboardingForSignInAndSync(act: ActMain): Boolean =
    act.sp.Sync().tsLastSyncNotes == 0L || act.sp.User().needSignInConfirmed
