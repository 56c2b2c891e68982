/*
 * Extension functions on ActMain that move the single navigation host between screens. Each one
 * looks up the NavController of the navHostFragment container and navigates by destination id.
 * Note and file identifiers travel in a Bundle under string keys that the destinations read back.
 * The onboarding and storage moves depend on the current destination. The note editor instead
 * receives its state through the shared vmActMainNoteEdit view model, which is reset and filled
 * before navigation happens.
 */
package app.thenote.ui

import android.os.Bundle
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import app.thenote.R

fun ActMain.startFrOnBoarding() {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    // Already on onboarding: navigating again would only stack a second copy, so return.
    if (navController.currentDestination?.id == R.id.frOnboarding) {
        return
    } else {
        // Popping inclusively up to nav_graph empties the whole back stack, so Back from
        // onboarding leaves the graph; single top prevents a duplicate on top.
        val navOptions =
            NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).setLaunchSingleTop(true).build()
        navController.navigate(R.id.frOnboarding, null, navOptions)
    }

}

fun ActMain.startFrStorage() {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    // The action is defined from frOnboarding, so it is only used when that is the current
    // destination; from any other screen the call does nothing and no sign-in prompt appears.
    if (navController.currentDestination?.id == R.id.frOnboarding) {
        navController.navigate(R.id.action_frOnboarding_to_frCabinet)
        proposeSignInFromCabinetIfNeeded()
    } else {
        return
    }

}

fun ActMain.startFrNoteView(postId: String) {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    val bundle = Bundle()
    bundle.putString("postId", postId)
    navController.navigate(R.id.frNoteView, bundle)
    proposeSignInFromCabinetIfNeeded()
}

fun ActMain.startFrImagesVp(postId: String, position: Int) {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    val bundle = Bundle()
    bundle.putString("postId", postId)
    bundle.putInt("position", position)
    navController.navigate(R.id.frImagesVp, bundle)

}

fun ActMain.startFrImageViewerLight(fileId: String, fileName: String) {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    val bundle = Bundle()
    bundle.putString("fileId", fileId)
    bundle.putString("fileName", fileName)
    navController.navigate(R.id.frImageViewerLight, bundle)
}

fun ActMain.startFrNoteEdit(postId: String, parentId: String) {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    // Reset first so that note, links and files from an earlier edit do not carry over into this
    // session.
    vmActMainNoteEdit.clearData()
    if (postId.isNotBlank())
        // Existing note: loads it asynchronously and navigates only when the first value arrives;
        // a null or empty list means no navigation at all.
        vmActMainNoteEdit.getNoteWithAttached(postId).observeOnce(this) { list ->
            if (!list.isNullOrEmpty()) {
                vmActMainNoteEdit.isNoteNew = false
                vmActMainNoteEdit.noteEditMode = list[0]
                vmActMainNoteEdit.setLinksTemp(list[0].links)
                vmActMainNoteEdit.setFilesTemp(list[0].files)
                navController.navigate(R.id.frNoteEdit)
            }
        }
    else {
        // New note: the editor opens with whatever clearData left, plus parentId as idParent when
        // one is given.
        if (parentId.isNotBlank())
            vmActMainNoteEdit.noteEditMode.note.idParent = parentId
        navController.navigate(R.id.frNoteEdit)
    }
}

fun ActMain.startFrTrash() {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    navController.navigate(R.id.frTrash)
}

fun ActMain.startFrSearch() {
    val navController = Navigation.findNavController(this, R.id.navHostFragment)
    navController.navigate(R.id.frSearch)

}
