package app.thenote.ui

import app.thenote.ui.bottomsheets.BsConfirmClearTrash
import app.thenote.ui.bottomsheets.BsConfirmDownloadFile
import app.thenote.ui.bottomsheets.BsConfirmReSignIn
import app.thenote.ui.bottomsheets.BsConfirmRemoveFile
import app.thenote.ui.bottomsheets.BsConfirmRemoveLink
import app.thenote.ui.bottomsheets.BsConfirmRemoveNote
import app.thenote.ui.bottomsheets.BsConfirmSignOut
import app.thenote.ui.bottomsheets.BsEditLink
import app.thenote.ui.bottomsheets.BsFindNote
import app.thenote.ui.bottomsheets.BsListFiles
import app.thenote.ui.bottomsheets.BsListLinks
import app.thenote.ui.bottomsheets.BsMenuMain
import app.thenote.ui.bottomsheets.BsMenuNote
import app.thenote.ui.bottomsheets.BsMenuTrashActions
import app.thenote.ui.bottomsheets.BsProfile
import app.thenote.ui.bottomsheets.BsSave

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Every sheet goes on the activity's fragment manager, since the sheet that opens it usually dismisses itself
 * right after.
 */
private fun ActMain.show(sheet: BottomSheetDialogFragment) = sheet.show(supportFragmentManager, sheet.javaClass.simpleName)

fun ActMain.showBsProfile() = show(BsProfile())

fun ActMain.showBsMenuMain() = show(BsMenuMain())

fun ActMain.showBsConfirmReSignIn() = show(BsConfirmReSignIn())

fun ActMain.showBsConfirmSignOut() = show(BsConfirmSignOut())

fun ActMain.showBsConfirmRemoveFile(fileName: String, fileId: String) = show(BsConfirmRemoveFile.newInstance(fileId, fileName))

fun ActMain.showBsFindNote(postId: String, isOnWorkroomFirstLevel: Int, privateComment: String, idParent: String) =
    show(BsFindNote.newInstance(postId, isOnWorkroomFirstLevel, privateComment, idParent))

fun showBsConfirmRemoveLink(activity: ActMain, linkId: String, linkUrl: String) =
    activity.show(BsConfirmRemoveLink.newInstance(linkId, linkUrl))

fun showBsConfirmRemoveNote(activity: ActMain, postId: String, rvType: Int) =
    activity.show(BsConfirmRemoveNote.newInstance(postId, rvType))

fun showBsConfirmClearTrash(activity: ActMain) = activity.show(BsConfirmClearTrash())

fun showBsConfirmDownloadFile(activity: ActMain, fileId: String, fileName: String, fileSize: Long) =
    activity.show(BsConfirmDownloadFile.newInstance(fileId, fileName, fileSize))

fun showBsEditLink(activity: ActMain, linkId: String, linkUrl: String, postId: String, title: String) =
    activity.show(BsEditLink.newInstance(linkId, linkUrl, postId, title))

fun showBsListFiles(activity: ActMain, postId: String) = activity.show(BsListFiles.newInstance(postId))

fun showBsListLinks(activity: ActMain, postId: String) = activity.show(BsListLinks.newInstance(postId))

fun showBsMenuNote(activity: ActMain, postId: String, rvType: Int) = activity.show(BsMenuNote.newInstance(postId, rvType))

fun showBsMenuTrashActions(activity: ActMain) = activity.show(BsMenuTrashActions())

fun showBsSave(activity: ActMain, postId: String, isOnWorkroomFirstLevel: Int, privateComment: String, idParent: String) =
    activity.show(BsSave.newInstance(postId, isOnWorkroomFirstLevel, privateComment, idParent))
