/*
 * Fills a RecyclerView with note cards built from NoteWithExtraData. In the RV_TYPE_NOTE layout,
 * it also shows an "add" row at position 1, below the opened note at position 0.
 * onCreateViewHolder inflates each row once and attaches its click listeners, which read the
 * holder's current adapter position when tapped and pass note ids to ActMain screens, bottom
 * sheets or external view intents. onBindViewHolder fills texts, visibility, tints and Glide image
 * loads from listNotes. updateNotes swaps the list, getData exposes it, and setRvLastPosition
 * receives the row the user leaves from.
 */
package app.thenote.ui.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.thenote.IS_ON_WORKROOM_FIRST_LEVEL_TRUE
import app.thenote.POST_IS_PUBLIC
import app.thenote.POST_STATUS_ACTIVE
import app.thenote.POST_STATUS_REMOVED
import app.thenote.R
import app.thenote.RV_TYPE_NOTE
import app.thenote.databinding.ItemNoteAddBinding
import app.thenote.databinding.ItemNoteViewBinding
import app.thenote.repositiries.RepositoryFiles
import app.thenote.repositiries.db.NoteWithExtraData
import app.thenote.repositiries.filesUtils.getHumanReadableSize
import app.thenote.repositiries.filesUtils.isImageWithThumb
import app.thenote.ui.ActMain
import app.thenote.ui.showBsConfirmDownloadFile
import app.thenote.ui.showBsListFiles
import app.thenote.ui.showBsListLinks
import app.thenote.ui.showBsMenuNote
import app.thenote.ui.showBsSave
import app.thenote.ui.startFrImagesVp
import app.thenote.ui.startFrNoteEdit
import app.thenote.ui.startFrNoteView
import app.thenote.ui.GlideApp
import app.thenote.ui.GlideRequests
import app.thenote.ui.hideKeyboard
import app.thenote.ui.makeLinkClickable
import app.thenote.ui.myToastShort
import app.thenote.utils.getAuthorId
import app.thenote.utils.getDomainFromLink
import app.thenote.utils.isAuthor
import com.bumptech.glide.request.RequestOptions
import java.text.SimpleDateFormat
import java.util.Date

/**
 * isAuthor checks uid, the current user's id, against a post id. rvType picks the layout mode, and
 * only RV_TYPE_NOTE treats position 0 as the opened note and position 1 as the add row.
 * setRvLastPosition is told which row a tap left from, and openScreenCreateNote runs when the
 * author of a live top note taps the add row.
 */
class NoteViewRvAdapter(
    var repoFiles: RepositoryFiles,
    private var listNotes: MutableList<NoteWithExtraData>,
    private val uid: String,
    private val rvType: Int,
    val setRvLastPosition: (pos: Int) -> Unit,
    val openScreenCreateNote: () -> Unit
) :RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * Created on the first bind from that item's context, then shared by every holder of this
     * adapter for avatar and thumbnail loads.
     */
    private var glideRequests: GlideRequests? = null

    /**
     * Binds one note card. Each section sets both visibility and text on every branch, so a
     * recycled view keeps nothing from the note it showed before.
     */
    inner class NoteViewHolder(private val iv: ItemNoteViewBinding) : RecyclerView.ViewHolder(iv.root) {
        @SuppressLint("RestrictedApi")
        fun bind(note: NoteWithExtraData, userId: String, position: Int) {
            val context = iv.root.context

            // Because it is set lazily, the shared Glide requests follow the context of the first
            // view ever bound.
            if(glideRequests == null) glideRequests = GlideApp.with(context)

            //****parent_name****
            if(note.parent_name.isEmpty()){
                // With no parent name, the parent row and its divider are hidden together and the
                // old name is cleared.
                iv.llParent.visibility = View.GONE
                iv.vParentDivider.visibility = View.GONE
                iv.txtParent.text = ""
            }
            else{
                iv.llParent.visibility = View.VISIBLE
                iv.vParentDivider.visibility = View.VISIBLE
                iv.txtParent.text = note.parent_name
            }

            //****private_comment****
            if(note.note.privateComment.isEmpty()){
                // The private comment line only takes space when the note has one.
                iv.txtPrivateComment.visibility = View.GONE
                iv.txtPrivateComment.text = ""
            }
            else{
                iv.txtPrivateComment.visibility = View.VISIBLE
                iv.txtPrivateComment.text = note.note.privateComment
            }

            //****note****
            //----title----
            iv.txtTitle.visibility = if(!TextUtils.isEmpty(note.note.title)) {View.VISIBLE} else {View.GONE}
            iv.txtTitle.text = if(!TextUtils.isEmpty(note.note.title))  note.note.title else  ""

            //----comment----
            if(TextUtils.isEmpty(note.note.comment)) {
                iv.txtComment.visibility = View.GONE
                iv.txtComment.text = ""
            }
            else {
                // The comment is shortened only when it is longer than 160 characters and the card
                // is not the opened top note of an RV_TYPE_NOTE list; that top note always shows
                // its full comment. For a 300-character comment anywhere else, the card shows its
                // first 160 characters, an ellipsis and a "show more" link.
                if(note.note.comment.length > 160 && !(rvType == RV_TYPE_NOTE && position == 0)) {
                    //длинные заметки показываем короткими
                    iv.txtComment.visibility = View.VISIBLE

                    // The "show more" anchor turns the whole string into HTML, so the first 160
                    // characters of the comment are escaped to show as plain text.
                    val shortText = TextUtils.htmlEncode(note.note.comment.substring(0, 160)) + "... <a href=\"...\">show more</a>"
                    // Android N and later use the platform fromHtml that takes a flags argument;
                    // older versions go through HtmlCompat with the same compact mode.
                    val htmlStringHtml = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                        Html.fromHtml(shortText, Html.FROM_HTML_MODE_COMPACT)
                    else HtmlCompat.fromHtml(shortText, HtmlCompat.FROM_HTML_MODE_COMPACT)

                    // The parsed text is copied into a SpannableStringBuilder so makeLinkClickable
                    // can change its URLSpans. Since the comment part is escaped, the only anchor
                    // found is "show more", which is drawn in grayLight.
                    val strBuilder = SpannableStringBuilder(htmlStringHtml)
                    val urls = strBuilder.getSpans(0, shortText.length, URLSpan::class.java)
                    for (span in urls) {
                        makeLinkClickable(strBuilder, span, ContextCompat.getColor(context, R.color.grayLight))
                    }

                    iv.txtComment.text = strBuilder
                }
                else {
                    //коротние заметки показываем полностью
                    iv.txtComment.visibility = View.VISIBLE
                    // Comments of 160 characters or fewer, and the top note's comment, are set as
                    // plain text with no HTML parsing.
                    iv.txtComment.text = note.note.comment
                }
            }

            //****public_date and globe****
            iv.imgSavedGlobe.visibility  = if(note.note.isPublic == POST_IS_PUBLIC && note.note.idPostStatus == POST_STATUS_ACTIVE) {View.VISIBLE} else {View.GONE}

            //****attached_all and attached_public****
            iv.llAttached.visibility  = if(note.attached_all > 0 && isAuthor(note.note.postId, userId)) {View.VISIBLE} else {View.GONE}
            // Both attachment counters appear only when their count is above zero and isAuthor
            // matches the post id to the current user; the count texts are still set while hidden.
            iv.llAttachedPublic.visibility  = if(note.attached_public > 0 && isAuthor(note.note.postId, userId)) {View.VISIBLE} else {View.GONE}
            iv.txtAttachedAll.text  = note.attached_all.toString()
            iv.txtAttachedPublic.text  = note.attached_public.toString()

            //****save button****
            val drawableSave = iv.imgBtnSave.drawable
            // The save icon's tint follows this priority: red for a removed post, the iconSave
            // color when isOnWorkroomFirstLevel equals IS_ON_WORKROOM_FIRST_LEVEL_TRUE, and
            // grayLight otherwise. mutate() gives this drawable its own state, so the tint does
            // not reach other views built from the same resource.
            val wrappedDrawableSave = DrawableCompat.wrap(drawableSave)
            if(note.note.idPostStatus == POST_STATUS_REMOVED){
                DrawableCompat.setTint(
                    wrappedDrawableSave.mutate(),
                    ContextCompat.getColor(context, R.color.red)
                )
            }
            else{
                if(note.note.isOnWorkroomFirstLevel == IS_ON_WORKROOM_FIRST_LEVEL_TRUE){
                    DrawableCompat.setTint(
                        wrappedDrawableSave.mutate(),
                        ContextCompat.getColor(context, R.color.iconSave)//orange
                    )
                }
                else{
                    DrawableCompat.setTint(
                        wrappedDrawableSave.mutate(),
                        ContextCompat.getColor(context, R.color.grayLight)//grey
                    )
                }
            }

            //****llEdit visibility****
            iv.imgBtnEdit.visibility  = if(note.note.idPostStatus == POST_STATUS_REMOVED)  {View.GONE} else {View.VISIBLE}// hide edit sign for the removed notes

            //****llEdit visibility****
            iv.imgBtnEdit.visibility  = if(isAuthor(note.note.postId, userId) && note.note.idPostStatus != POST_STATUS_REMOVED) {View.VISIBLE} else {View.GONE}

            //****left bottom part: user_ava and data****
            //----ava_name----
            iv.llAuthor.visibility  = if(note.note.isPublic == POST_IS_PUBLIC) {View.VISIBLE} else {View.GONE}
            // The author row is shown only for public notes, but the name, date and avatar are
            // filled in either way.
            iv.txtName.text  = if(note.user_name.isNotEmpty()) note.user_name else ""
            //----date----
            val strDatePublic = if(note.note.tsPublic > 0) SimpleDateFormat("dd MMM yyyy").format(Date((note.note.tsPublic))) else ""
            // Date reads tsPublic as epoch milliseconds, and zero or a negative value leaves the
            // date blank. SimpleDateFormat built from a pattern alone uses the device's default
            // locale for the month name.
            iv.txtDate.text  = strDatePublic
            //----ava----
            glideRequests?.load(if(note.user_ava.isNotEmpty()) repoFiles.getAvaUri(note.user_ava) else R.drawable.ic_logo)
                ?.apply(RequestOptions.circleCropTransform())
                ?.error(R.drawable.ic_logo)
                ?.into(iv.accountImage)

            //****link****
            if(note.links.isEmpty()){
                // With no links, the link row and its "+N" counter are both hidden and cleared.
                iv.llLink.visibility   = View.GONE
                iv.txtLinkTitle.text = ""
                iv.txtDomain.text  = ""
                iv.llLinksExtra.visibility  = View.GONE
                iv.txtLinksExtra.text  = ""
            }
            else{
                iv.llLink.visibility   = View.VISIBLE
                // The first link stands for all of them: it shows its title, or its URL when the
                // title is empty, plus its domain. The llLink listener opens this same links[0].
                iv.txtLinkTitle.text = if(note.links[0].title.isEmpty()) note.links[0].linkUrl; else note.links[0].title
                iv.txtDomain.text  = getDomainFromLink(note.links[0].linkUrl)
                if(note.links.size > 1){
                    iv.llLinksExtra.visibility  = View.VISIBLE
                    // Counts the links beyond the first, so three links give "+2"; tapping the
                    // counter opens the list sheet.
                    iv.txtLinksExtra.text  = "+" + (note.links.size - 1)
                }
                else {
                    iv.llLinksExtra.visibility  = View.GONE
                    iv.txtLinksExtra.text  = ""
                }
            }

            //****file (docs)****
            val listExtraFiles = note.files.filter { !isImageWithThumb(it.fileName) }
            // Files that isImageWithThumb rejects are treated as documents. Only the first is
            // named, with its human-readable size, and the rest are counted, so four documents
            // show the first name and "+3".
            if(listExtraFiles.isEmpty()){
                iv.llFile.visibility   = View.GONE
                iv.txtFileName.text = ""
                iv.txtFileSize.text  = ""
                iv.llFilesExtra.visibility  = View.GONE
                iv.txtFilesExtra.text  = ""
            }
            else{
                iv.llFile.visibility   = View.VISIBLE
                iv.txtFileName.text = listExtraFiles[0].fileName
                iv.txtFileSize.text  = getHumanReadableSize(listExtraFiles[0].fileSize)
                //показываем строку с дополнительными "+N"
                if(listExtraFiles.size > 1){
                    iv.llFilesExtra.visibility  = View.VISIBLE
                    iv.txtFilesExtra.text  = "+" + (listExtraFiles.size - 1)
                }
                else{
                    iv.llFilesExtra.visibility  = View.GONE
                    iv.txtFilesExtra.text  = ""
                }
            }

            //****Images****
            //----Visibility----
            val listImages = note.files.filter { isImageWithThumb(it.fileName) }
            // With no images every thumbnail group is hidden; the lines below pick the one group
            // that fits the count.
            if(listImages.isEmpty()){
                iv.img1and1.visibility  =  View.GONE
                iv.ll2.visibility  =  View.GONE
                iv.ll3.visibility  =  View.GONE
                iv.ll4.visibility  =  View.GONE
                iv.ll5.visibility  =  View.GONE
            }
            // Groups for one to four images match the count exactly, and the fifth group takes
            // five or more, so exactly one group is visible whenever there is at least one image.
            iv.img1and1.visibility  =  if(listImages.size == 1)  View.VISIBLE  else  View.GONE
            iv.ll2.visibility  =  if(listImages.size == 2)  View.VISIBLE  else  View.GONE
            iv.ll3.visibility  =  if(listImages.size == 3)  View.VISIBLE  else  View.GONE
            iv.ll4.visibility  =  if(listImages.size == 4)  View.VISIBLE  else  View.GONE
            iv.ll5.visibility  =  if(listImages.size == 5 || listImages.size > 5)  View.VISIBLE  else  View.GONE
            //----Loading----
            if(listImages.size == 1) glideRequests?.load(repoFiles.getImageFileOrUri(listImages[0].fileId, true))?.into(iv.img1and1)
            // Images load in list order through getImageFileOrUri(fileId, true), so slot k of a
            // group holds listImages[k-1]. That matches the index its click listener passes to the
            // image screen.
            if(listImages.size == 2){
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[0].fileId, true))?.into(iv.img2and1)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[1].fileId, true))?.into(iv.img2and2)
            }
            if(listImages.size == 3){
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[0].fileId, true))?.into(iv.img3and1)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[1].fileId, true))?.into(iv.img3and2)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[2].fileId, true))?.into(iv.img3and3)
            }
            if(listImages.size == 4){
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[0].fileId, true))?.into(iv.img4and1)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[1].fileId, true))?.into(iv.img4and2)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[2].fileId, true))?.into(iv.img4and3)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[3].fileId, true))?.into(iv.img4and4)
            }
            // Only the first five images get a slot; any beyond that are counted by the badge
            // below.
            if(listImages.size >= 5){
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[0].fileId, true))?.into(iv.img5and1)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[1].fileId, true))?.into(iv.img5and2)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[2].fileId, true))?.into(iv.img5and3)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[3].fileId, true))?.into(iv.img5and4)
                glideRequests?.load(repoFiles.getImageFileOrUri(listImages[4].fileId, true))?.into(iv.img5and5)
            }
            // delta counts the images past the fifth. Seven images give delta 2, so the oval badge
            // shows "+2", while exactly five give 0 and hide it.
            val delta = listImages.size - 5
            if(listImages.size >= 5){
                if(delta > 0) {iv.imgOval.visibility = View.VISIBLE} else iv.imgOval.visibility = View.GONE
                if(delta > 0) {iv.txtNumber.text = "+" + delta} else iv.txtNumber.text = ""
            }
        }
    }
    /**
     * Binds the add row, which belongs to the note at position 0. Its attach text is dark only
     * when that note is not removed and the current user is its author. It reads listNotes[0],
     * which exists whenever a row at position 1 does.
     */
    inner class AddNoteViewHolder(private val iv: ItemNoteAddBinding) : RecyclerView.ViewHolder(iv.root) {
        fun bind(){
            val context = iv.root.context

            if(listNotes[0].note.idPostStatus == POST_STATUS_REMOVED){
                iv.txtAttachBtn.setTextColor(ContextCompat.getColor(context, R.color.grayLightTransparent))
            }
            else{
                if(!isAuthor(listNotes[0].note.postId, uid)){
                    iv.txtAttachBtn.setTextColor(ContextCompat.getColor(context, R.color.grayLightTransparent))//light
                }
                else{
                    iv.txtAttachBtn.setTextColor(ContextCompat.getColor(context, R.color.textColorHintCreateNote))//dark
                }
            }
        }
    }

    /**
     * View type 0 builds a note card, and any other type builds the add row. Listeners are
     * attached once per holder here rather than in bind. Each one reads holder.adapterPosition
     * when tapped, so it acts on the note the holder shows at that moment. A tap at NO_POSITION is
     * ignored, because the holder has no current row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if(viewType == 0) {
            val binding = ItemNoteViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = NoteViewHolder(binding)
            val context = binding.root.context
            // The card's context must be a ContextWrapper whose baseContext is ActMain; any other
            // context makes these casts throw ClassCastException when the holder is created.
            val main = (context as ContextWrapper).baseContext as ActMain
            // Opens the image screen for the holder's note at image index pos and records the row,
            // so each thumbnail slot only has to pass its own index.
            fun openVp(pos: Int){
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    main.startFrImagesVp(listNotes[position].note.postId, pos)
                    setRvLastPosition(position)
                }
            }

            binding.cardNote.setOnClickListener {
                val position = holder.adapterPosition
                // NO_POSITION is -1, so this test lets through every real row, just like the !=
                // checks in the other listeners.
                if(position >= 0){
                    val postId = listNotes[position].note.postId
                    // Any card other than the opened top note of an RV_TYPE_NOTE list opens that
                    // note's view screen. The top note instead opens its web page in an external
                    // viewer for non-authors, and the note menu for its author.
                    if(rvType != RV_TYPE_NOTE || position != 0) {
                        binding.cardNote.hideKeyboard()
                        main.startFrNoteView(postId)
                        setRvLastPosition(position)
                    }
                    else {
                        if(!isAuthor(postId, uid)){
                            val urlNote = "https://thenote.example/note?id=${postId}"
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(urlNote))
                            main.startActivity(intent)
                        } else {
                            showBsMenuNote(main, postId, rvType)
                        }
                    }
                }
            }

            //long tap on note -> postId
            binding.cardNote.setOnLongClickListener {
                // A long press opens the note menu on any card, including the top note. Returning
                // true consumes the event, so no click follows.
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    val postId = listNotes[position].note.postId
                    showBsMenuNote(main, postId, rvType)
                }
                true
            }

            //top left info (Parent)
            binding.llParent.setOnClickListener {
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION){
                    binding.llParent.hideKeyboard()
                    // Opens the parent note by idParent and records the row, as a normal card tap
                    // does.
                    main.startFrNoteView(listNotes[position].note.idParent)
                    setRvLastPosition(position)
                }
            }

            //*****Files******
            binding.llLink.setOnClickListener {//****** LINK *******
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    // Opens the link shown on the card. llLink is visible only when the note has
                    // at least one link.
                    val linkUrl = listNotes[position].links[0].linkUrl
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl))
                    context.startActivity(intent)
                }
            }

            binding.llFile.setOnClickListener {//****** FILE *******
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    // The document list is rebuilt with the same filter as in bind, so index 0 is
                    // the file named on the card. llFile is visible only when that list has an
                    // entry.
                    val extraFiles =  listNotes[position].files.filter { !isImageWithThumb(it.fileName) }
                    val extraFile = extraFiles[0]
                    showBsConfirmDownloadFile(main, extraFile.fileId, extraFile.fileName, extraFile.fileSize)
                }
            }

            binding.llFilesExtra.setOnClickListener {//****** SHOW RV WITH FILES *******
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    val postId = listNotes[position].note.postId
                    // Only the post id goes to the files sheet; this adapter passes none of the
                    // file entries.
                    showBsListFiles(main, postId)
                }
            }

            binding.llLinksExtra.setOnClickListener { //****** SHOW RV WITH LINKS *******
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    val postId = listNotes[position].note.postId
                    showBsListLinks(main, postId)
                }
            }

            //****** IMAGES *******
            binding.img1and1.setOnClickListener { binding.img1and1.hideKeyboard(); openVp(0) }

            // Every slot of every group gets a listener. Only slots in the visible group can be
            // tapped, and each passes its position within listImages.
            binding.img2and1.setOnClickListener { binding.img2and1.hideKeyboard(); openVp(0) }
            binding.img2and2.setOnClickListener { binding.img2and2.hideKeyboard(); openVp(1) }

            binding.img3and1.setOnClickListener { binding.img3and1.hideKeyboard(); openVp(0) }
            binding.img3and2.setOnClickListener { binding.img3and2.hideKeyboard(); openVp(1) }
            binding.img3and3.setOnClickListener { binding.img3and3.hideKeyboard(); openVp(2) }

            binding.img4and1.setOnClickListener { binding.img4and1.hideKeyboard(); openVp(0) }
            binding.img4and2.setOnClickListener { binding.img4and2.hideKeyboard(); openVp(1) }
            binding.img4and3.setOnClickListener { binding.img4and3.hideKeyboard(); openVp(2) }
            binding.img4and4.setOnClickListener { binding.img4and4.hideKeyboard(); openVp(3) }

            binding.img5and1.setOnClickListener { binding.img5and1.hideKeyboard(); openVp(0) }
            binding.img5and2.setOnClickListener { binding.img5and2.hideKeyboard(); openVp(1) }
            binding.img5and3.setOnClickListener { binding.img5and3.hideKeyboard(); openVp(2) }
            binding.img5and4.setOnClickListener { binding.img5and4.hideKeyboard(); openVp(3) }
            binding.img5and5.setOnClickListener { binding.img5and5.hideKeyboard(); openVp(4) }

            binding.imgBtnEdit.setOnClickListener {
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    // Only authors see this button on a live note, as set in bind. The edit screen
                    // receives the post id and an empty string.
                    main.startFrNoteEdit(listNotes[position].note.postId, "")
                    setRvLastPosition(if(rvType == RV_TYPE_NOTE && position == 0) -1 else position)//!!!do not use rv position for RvType=2 position = 0
                }
            }

            binding.imgBtnSave.setOnClickListener {
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    val note = listNotes[position].note
                    // The save sheet gets the note's current first-level flag, private comment and
                    // parent id together with its post id.
                    showBsSave(main, note.postId, note.isOnWorkroomFirstLevel, note.privateComment, note.idParent)
                }
            }

            binding.llAuthor.setOnClickListener {
                val position = holder.adapterPosition
                if(position != RecyclerView.NO_POSITION) {
                    // getAuthorId takes the author from the post id alone, and the author's
                    // contact page opens in an external viewer.
                    val authorId = getAuthorId(listNotes[position].note.postId)
                    val currentWorkroom = "https://thenote.example/contact?id=${authorId}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(currentWorkroom))
                    main.startActivity(intent)
                }
            }

            holder
        }
        else {
            // The add row's listener reads listNotes[0] at tap time, so after updateNotes it
            // checks the new top note.
            val binding = ItemNoteAddBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            val holder = AddNoteViewHolder(binding)
            val context = binding.root.context
            binding.llAttachedDivider.setOnClickListener {
                // The checks run in the same order as in AddNoteViewHolder.bind, so the toast matches
                // the greyed-out state.
                if(listNotes[0].note.idPostStatus == POST_STATUS_REMOVED) {
                    myToastShort(context, "You cannot attach note to the removed note")
                }
                else{
                    if(!isAuthor(listNotes[0].note.postId, uid)) {
                        myToastShort(context, "You can attach notes only to your notes")
                    }
                    else {
                        // Only the author of a top note that is not removed reaches
                        // openScreenCreateNote.
                        openScreenCreateNote()
                    }
                }
            }
            holder
        }
    }

    /**
     * Returns 1 only for position 1 of an RV_TYPE_NOTE list, which makes that row the add item.
     * Every other row, and every row in other list types, is a note card.
     */
    override fun getItemViewType(position: Int): Int {
        if(rvType != RV_TYPE_NOTE) return 0
        return if(position == 1) 1 else 0
    }

    override fun getItemCount(): Int {
        // The add row takes a position like any note, so in RV_TYPE_NOTE mode the entry at index 1
        // of listNotes is never bound as a card.
        return listNotes.size
    }

    fun updateNotes(listNotes: List<NoteWithExtraData>) {
        // Replaces the list with a mutable copy but sends no notify call, so the RecyclerView only
        // redraws after the caller notifies the adapter.
        this.listNotes = listNotes.toMutableList()
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes made through it show up in
     * later binds.
     */
    fun getData(): MutableList<NoteWithExtraData> { return listNotes }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType){
            // Note cards get the row's note, the current user id and the position, which bind
            // needs to recognise the opened top note.
            0 -> (holder as NoteViewHolder).bind(listNotes[position], uid, position)
            1 -> (holder as AddNoteViewHolder).bind()
        }
    }
}
