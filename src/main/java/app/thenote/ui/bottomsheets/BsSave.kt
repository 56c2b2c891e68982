/*
 * Shows a bottom sheet where the user sets how a note is saved: pinned on the first screen,
 * attached to a parent note, and a private comment. The starting values come from the arguments
 * that newInstance packs. The live note comes from the activity-scoped view model and is the
 * baseline for spotting changes. Submit checks the input and calls updateSave only when the
 * parent, the pin flag or the comment differs from the stored note, then closes the sheet.
 * Choosing a parent passes the unsaved edits to showBsFindNote and closes this sheet.
 */
package app.thenote.ui.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.thenote.IS_ON_WORKROOM_FIRST_LEVEL_FALSE
import app.thenote.IS_ON_WORKROOM_FIRST_LEVEL_TRUE
import app.thenote.R
import app.thenote.background.analyticsSetCurrentScreen
import app.thenote.databinding.BsSaveBinding
import app.thenote.repositiries.db.Note
import app.thenote.ui.ActMain
import app.thenote.ui.showBsFindNote
import app.thenote.ui.myToastShort
import app.thenote.ui.viewmodels.VmActMainCommon
import app.thenote.utils.getCurrentTimeInMillis
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class BsSave : BottomSheetDialogFragment() {
    val vmActMainCommon:VmActMainCommon by activityViewModels()

    /**
     * Exists only between onCreateView and onDestroyView, and every access uses !!, so handlers
     * must run only while the view is alive.
     */
    private var viewBinding:BsSaveBinding?=null

    private var postId:String=""
    /**
     * A missing key gives 0 from getInt, which leaves the checkbox unchecked unless 0 equals the
     * TRUE constant.
     */
    private var isOnWorkroomFirstLevelOld:Int=0
    private var privateCommentOld:String=""
    /**
     * The current parent choice: set from the arguments, emptied by the clear button, and compared
     * with note.idParent on submit.
     */
    private var idParent:String=""
    /**
     * Holds the latest non-null note from the view model; submit reads its tsSaved, idParent,
     * isOnWorkroomFirstLevel and privateComment.
     */
    private lateinit var note:Note

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding=BsSaveBinding.inflate(inflater,container,false)
        analyticsSetCurrentScreen(this.javaClass.simpleName)

        arguments?.getString(POST_ID)?.let{postId=it}
        arguments?.getInt(IS_ON_WORKROOM_FIRST_LEVEL)?.let{isOnWorkroomFirstLevelOld=it}
        arguments?.getString(PRIVATE_COMMENT)?.let{privateCommentOld=it}
        arguments?.getString(ID_PARENT)?.let{idParent=it}

        viewBinding!!.chInTheStorage.isChecked = isOnWorkroomFirstLevelOld==IS_ON_WORKROOM_FIRST_LEVEL_TRUE
        viewBinding!!.edtComment.setText(privateCommentOld)

        // The note arrives asynchronously; submit does nothing until the first non-null emission
        // has set the lateinit note.
        vmActMainCommon.getNoteDataLd(postId).observe(viewLifecycleOwner) {
            if(it!=null){
                // Read before the assignment below, so the parent title observer is registered on
                // the first non-null emission only, even if the note emits again.
                val firstEmission = !::note.isInitialized
                note=it
                // Only an id of exactly 21 characters looks up a parent title, once; an empty or
                // other-length id leaves the default "Attach to the note" label, as does a parent
                // cleared in this sheet.
                if(idParent.length==21 && firstEmission){
                    vmActMainCommon.getNoteTitleParentLikeLd(idParent).observe(viewLifecycleOwner){t->
                        if(idParent.isNotEmpty()) toggleParentTitle(t)
                    }
                }
            }
        }

        // While a finger is down, the parent is asked not to intercept touches, so a drag inside
        // the comment field stays with the field instead of the sheet. ACTION_UP releases this,
        // and returning false lets the field still handle the event.
        viewBinding!!.edtComment.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(true)
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            return@setOnTouchListener false
        }

        // Emptying idParent here also makes submit reject the save if the pin checkbox is
        // unchecked.
        viewBinding!!.imgBtnClearParent.setOnClickListener {
            idParent=""
            toggleParentTitle("")
        }

        viewBinding!!.llInTheStorage.setOnClickListener {
            viewBinding!!.chInTheStorage.isChecked = !viewBinding!!.chInTheStorage.isChecked
        }

        // Passes the unsaved checkbox state, comment text and parent choice to showBsFindNote,
        // because closing this sheet loses its views.
        viewBinding!!.llParent.setOnClickListener {
            val isChecked=viewBinding!!.chInTheStorage.isChecked
            (activity as ActMain).showBsFindNote(
                postId,
                if(isChecked) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE,
                viewBinding!!.edtComment.text.toString(),
                idParent
            )
            dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsSaveCancel.setOnClickListener {
            dismissAllowingStateLoss()
        }

        viewBinding!!.btnBsSaveSubmit.setOnClickListener {
            val isChecked=viewBinding!!.chInTheStorage.isChecked
            val commentOfNote=viewBinding!!.edtComment.text.toString()

            // Up to 1000 characters is accepted; 1001 shows the toast and keeps the sheet open
            // with the text unchanged.
            if(commentOfNote.length>1000){
                myToastShort(activity as ActMain,
                    "Comment length must be less than 1000 characters. Now: ${commentOfNote.length}"
                )
                return@setOnClickListener
            }

            // A note needs at least one place: pinned on the first screen, a parent, or both.
            if(idParent.isEmpty() && !isChecked){
                myToastShort(activity as ActMain,
                    "You have to pin on the first screen and/or attach to any of your notes"
                )
                return@setOnClickListener
            }

            // If the note has not loaded yet, the click does nothing and the sheet stays open.
            if(!::note.isInitialized) return@setOnClickListener
            // Keeps the first save time once it is positive; a stored 0 gets the current time.
            val  tsSaved=if(note.tsSaved>0) note.tsSaved else getCurrentTimeInMillis()
            // All three branches send the same values, so any single difference in parent, pin
            // flag or comment causes one write. When nothing differs, no write happens and the
            // sheet still closes.
            if(idParent!=note.idParent){
                vmActMainCommon.updateSave(
                    postId,
                    tsSaved,
                    if(isChecked) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE,
                    idParent,
                    commentOfNote
                )
            } else if ((if(isChecked) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE) != note.isOnWorkroomFirstLevel) {
                vmActMainCommon.updateSave(
                    postId,
                    tsSaved,
                    if(isChecked) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE,
                    idParent,
                    commentOfNote
                )
            }else if(commentOfNote != note.privateComment) {
                vmActMainCommon.updateSave(
                    postId,
                    tsSaved,
                    if(isChecked) IS_ON_WORKROOM_FIRST_LEVEL_TRUE else IS_ON_WORKROOM_FIRST_LEVEL_FALSE,
                    idParent,
                    commentOfNote
                )
            }

            dismissAllowingStateLoss()
        }

        return viewBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding=null
    }

    /**
     * An empty string shows the placeholder in the hint color and hides the clear button; any
     * other string shows it as the title in the normal color with the button visible.
     */
    private fun toggleParentTitle(s:String){
        if(s.isEmpty()){
            viewBinding!!.txtParent.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textColorHint,null
                )
            )
            viewBinding!!.txtParent.text="Attach to the note"
            viewBinding!!.imgBtnClearParent.visibility=View.GONE
        }else{
            viewBinding!!.txtParent.setTextColor(
                ResourcesCompat.getColor(
                    resources, R.color.textColor,null
                )
            )
            viewBinding!!.txtParent.text=s
            viewBinding!!.imgBtnClearParent.visibility=View.VISIBLE
        }

    }

    companion object {
        private const val POST_ID = "post_id"
        private const val IS_ON_WORKROOM_FIRST_LEVEL = "is_on_workroom_first_level"
        private const val PRIVATE_COMMENT = "private_comment"
        private const val ID_PARENT = "id_parent"

        /**
         * Puts the values in the arguments bundle, which survives when the fragment is recreated,
         * so onCreateView reads them back under the same keys.
         */
        fun newInstance(
            postId:String,
            isOnWorkroomFirstLevel:Int,
            privateComment:String,
            idParent:String,
        ): BsSave {
            val fragment = BsSave()
            val args = bundleOf(
                POST_ID to postId,
                IS_ON_WORKROOM_FIRST_LEVEL to isOnWorkroomFirstLevel,
                PRIVATE_COMMENT to privateComment,
                ID_PARENT to idParent,
            )
            fragment.arguments = args
            return fragment
        }
    }
}
