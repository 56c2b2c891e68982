/*
 * Holds direct references to the views of the note item layout, so callers can read and update
 * them without repeated lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or hands an already inflated tree straight to bind. bind
 * looks up each child id in a fixed order, stops at the first one it cannot find and throws with
 * that id's resource name, so an instance exists only when every field refers to a real view. The
 * root card also fills the cardNote field, and every field is final, so nothing changes after
 * construction.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

/**
 * Implements ViewBinding so code that handles bindings in general can reach the root through
 * getRoot; every public field is final and is set once by the private constructor.
 */
public final class ItemNoteViewBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; bind passes the same cast root for both this field
   * and cardNote, so the two always refer to one object.
   */
  @NonNull
  private final CardView rootView;

  /**
   * bind checks this id first, so when several views are absent the error names this one, and the
   * check runs before the root is cast to CardView.
   */
  @NonNull
  public final ImageView accountImage;

  /**
   * bind does not search the children for this view: it casts the root itself into this field, so
   * it is identical to getRoot() and a change made through either reference affects the same card.
   */
  @NonNull
  public final CardView cardNote;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  /**
   * bind fills this from the resource id divider4_1, not an id spelled like the field, so renaming
   * that id in the layout also means changing the lookup in bind.
   */
  @NonNull
  public final View divider41;

  /**
   * bind fills this from the resource id divider4_2, which pairs with this field the same way
   * divider4_1 pairs with divider41.
   */
  @NonNull
  public final View divider42;

  @NonNull
  public final View divider5;

  /**
   * Each img field from img1and1 to img5and5 is resolved by its own id in bind, and every one of
   * them must exist in the layout, or bind throws.
   */
  @NonNull
  public final ImageView img1and1;

  @NonNull
  public final ImageView img2and1;

  @NonNull
  public final ImageView img2and2;

  @NonNull
  public final ImageView img3and1;

  @NonNull
  public final ImageView img3and2;

  @NonNull
  public final ImageView img3and3;

  @NonNull
  public final ImageView img4and1;

  @NonNull
  public final ImageView img4and2;

  @NonNull
  public final ImageView img4and3;

  @NonNull
  public final ImageView img4and4;

  @NonNull
  public final ImageView img5and1;

  @NonNull
  public final ImageView img5and2;

  @NonNull
  public final ImageView img5and3;

  @NonNull
  public final ImageView img5and4;

  @NonNull
  public final ImageView img5and5;

  /**
   * Declared as ImageButton; the assignment in bind casts the found view to this type, so a view
   * of another class under this id throws ClassCastException while binding.
   */
  @NonNull
  public final ImageButton imgBtnEdit;

  @NonNull
  public final ImageButton imgBtnSave;

  @NonNull
  public final ImageView imgOval;

  @NonNull
  public final ImageView imgSavedGlobe;

  /**
   * The declared container types differ, RelativeLayout here and for ll5 but LinearLayout for ll3
   * and ll4, and the cast in bind makes the layout's view class for each id a hard requirement.
   */
  @NonNull
  public final RelativeLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout ll4;

  @NonNull
  public final RelativeLayout ll5;

  @NonNull
  public final LinearLayout llAttached;

  @NonNull
  public final LinearLayout llAttachedPublic;

  @NonNull
  public final RelativeLayout llAuthor;

  @NonNull
  public final LinearLayout llAuthorContent;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llFilesExtra;

  @NonNull
  public final LinearLayout llLink;

  @NonNull
  public final LinearLayout llLinksExtra;

  @NonNull
  public final RelativeLayout llParent;

  @NonNull
  public final TextView txtAttachedAll;

  @NonNull
  public final TextView txtAttachedPublic;

  /**
   * The only text field typed as AppCompatTextView; bind's assignment casts the found view to that
   * class, so the view inflated under this id must be an AppCompatTextView or a subclass.
   */
  @NonNull
  public final AppCompatTextView txtComment;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDomain;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  @NonNull
  public final TextView txtFilesExtra;

  @NonNull
  public final TextView txtLinkTitle;

  @NonNull
  public final TextView txtLinksExtra;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtNumber;

  @NonNull
  public final TextView txtParent;

  @NonNull
  public final TextView txtPrivateComment;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final View vAuthorDivider;

  @NonNull
  public final View vParentDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The parameter order must match the argument list of the single call in bind, because many
   * neighbouring parameters share a type and a swapped pair would still compile.
   */
  private ItemNoteViewBinding(@NonNull CardView rootView, @NonNull ImageView accountImage,
      @NonNull CardView cardNote, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider41, @NonNull View divider42, @NonNull View divider5,
      @NonNull ImageView img1and1, @NonNull ImageView img2and1, @NonNull ImageView img2and2,
      @NonNull ImageView img3and1, @NonNull ImageView img3and2, @NonNull ImageView img3and3,
      @NonNull ImageView img4and1, @NonNull ImageView img4and2, @NonNull ImageView img4and3,
      @NonNull ImageView img4and4, @NonNull ImageView img5and1, @NonNull ImageView img5and2,
      @NonNull ImageView img5and3, @NonNull ImageView img5and4, @NonNull ImageView img5and5,
      @NonNull ImageButton imgBtnEdit, @NonNull ImageButton imgBtnSave, @NonNull ImageView imgOval,
      @NonNull ImageView imgSavedGlobe, @NonNull RelativeLayout ll2, @NonNull LinearLayout ll3,
      @NonNull LinearLayout ll4, @NonNull RelativeLayout ll5, @NonNull LinearLayout llAttached,
      @NonNull LinearLayout llAttachedPublic, @NonNull RelativeLayout llAuthor,
      @NonNull LinearLayout llAuthorContent, @NonNull LinearLayout llFile,
      @NonNull LinearLayout llFilesExtra, @NonNull LinearLayout llLink,
      @NonNull LinearLayout llLinksExtra, @NonNull RelativeLayout llParent,
      @NonNull TextView txtAttachedAll, @NonNull TextView txtAttachedPublic,
      @NonNull AppCompatTextView txtComment, @NonNull TextView txtDate, @NonNull TextView txtDomain,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize, @NonNull TextView txtFilesExtra,
      @NonNull TextView txtLinkTitle, @NonNull TextView txtLinksExtra, @NonNull TextView txtName,
      @NonNull TextView txtNumber, @NonNull TextView txtParent,
      @NonNull TextView txtPrivateComment, @NonNull TextView txtTitle, @NonNull View vAuthorDivider,
      @NonNull View vParentDivider) {
    this.rootView = rootView;
    this.accountImage = accountImage;
    this.cardNote = cardNote;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider41 = divider41;
    this.divider42 = divider42;
    this.divider5 = divider5;
    this.img1and1 = img1and1;
    this.img2and1 = img2and1;
    this.img2and2 = img2and2;
    this.img3and1 = img3and1;
    this.img3and2 = img3and2;
    this.img3and3 = img3and3;
    this.img4and1 = img4and1;
    this.img4and2 = img4and2;
    this.img4and3 = img4and3;
    this.img4and4 = img4and4;
    this.img5and1 = img5and1;
    this.img5and2 = img5and2;
    this.img5and3 = img5and3;
    this.img5and4 = img5and4;
    this.img5and5 = img5and5;
    this.imgBtnEdit = imgBtnEdit;
    this.imgBtnSave = imgBtnSave;
    this.imgOval = imgOval;
    this.imgSavedGlobe = imgSavedGlobe;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.ll4 = ll4;
    this.ll5 = ll5;
    this.llAttached = llAttached;
    this.llAttachedPublic = llAttachedPublic;
    this.llAuthor = llAuthor;
    this.llAuthorContent = llAuthorContent;
    this.llFile = llFile;
    this.llFilesExtra = llFilesExtra;
    this.llLink = llLink;
    this.llLinksExtra = llLinksExtra;
    this.llParent = llParent;
    this.txtAttachedAll = txtAttachedAll;
    this.txtAttachedPublic = txtAttachedPublic;
    this.txtComment = txtComment;
    this.txtDate = txtDate;
    this.txtDomain = txtDomain;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
    this.txtFilesExtra = txtFilesExtra;
    this.txtLinkTitle = txtLinkTitle;
    this.txtLinksExtra = txtLinksExtra;
    this.txtName = txtName;
    this.txtNumber = txtNumber;
    this.txtParent = txtParent;
    this.txtPrivateComment = txtPrivateComment;
    this.txtTitle = txtTitle;
    this.vAuthorDivider = vAuthorDivider;
    this.vParentDivider = vParentDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the layout root rather than the
    // parent, which is what bind needs; a non-null parent still lets the root's layout attributes
    // become LayoutParams.
    View root = inflater.inflate(R.layout.item_note_view, parent, false);
    // Attaching is done by hand after inflation, so a caller that passes true must also pass a
    // non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a missing view throws only once the root has
    // already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ItemNoteViewBinding bind(@NonNull View rootView) {
    // Set before each search, so after a break it still holds the id of the view that was missing
    // and the code after the block can report it.
    int id;
    // Labelled block: any failed lookup breaks out to the throw below, while full success returns
    // from inside and never reaches the throw.
    missingId: {
      id = R.id.accountImage;
      // ViewBindings.findChildViewById returns null when it finds no view with this id, which
      // leads to the break below rather than an immediate exception.
      ImageView accountImage = ViewBindings.findChildViewById(rootView, id);
      if (accountImage == null) {
        break missingId;
      }

      // The root is cast, not searched for; a layout whose root is not a CardView throws
      // ClassCastException here, after the accountImage check but before any other id is looked
      // up.
      CardView cardNote = (CardView) rootView;

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The resource id keeps its underscore while the local variable and field drop it; each id
      // is tied to its field only by this pairing of id and variable.
      id = R.id.divider4_1;
      View divider41 = ViewBindings.findChildViewById(rootView, id);
      if (divider41 == null) {
        break missingId;
      }

      id = R.id.divider4_2;
      View divider42 = ViewBindings.findChildViewById(rootView, id);
      if (divider42 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.img1and1;
      ImageView img1and1 = ViewBindings.findChildViewById(rootView, id);
      if (img1and1 == null) {
        break missingId;
      }

      id = R.id.img2and1;
      ImageView img2and1 = ViewBindings.findChildViewById(rootView, id);
      if (img2and1 == null) {
        break missingId;
      }

      id = R.id.img2and2;
      ImageView img2and2 = ViewBindings.findChildViewById(rootView, id);
      if (img2and2 == null) {
        break missingId;
      }

      id = R.id.img3and1;
      ImageView img3and1 = ViewBindings.findChildViewById(rootView, id);
      if (img3and1 == null) {
        break missingId;
      }

      id = R.id.img3and2;
      ImageView img3and2 = ViewBindings.findChildViewById(rootView, id);
      if (img3and2 == null) {
        break missingId;
      }

      id = R.id.img3and3;
      ImageView img3and3 = ViewBindings.findChildViewById(rootView, id);
      if (img3and3 == null) {
        break missingId;
      }

      id = R.id.img4and1;
      ImageView img4and1 = ViewBindings.findChildViewById(rootView, id);
      if (img4and1 == null) {
        break missingId;
      }

      id = R.id.img4and2;
      ImageView img4and2 = ViewBindings.findChildViewById(rootView, id);
      if (img4and2 == null) {
        break missingId;
      }

      id = R.id.img4and3;
      ImageView img4and3 = ViewBindings.findChildViewById(rootView, id);
      if (img4and3 == null) {
        break missingId;
      }

      // Each lookup follows the same three steps (record the id, search, break on null), so a new
      // view added to the layout needs all three plus a matching constructor parameter and field.
      id = R.id.img4and4;
      ImageView img4and4 = ViewBindings.findChildViewById(rootView, id);
      if (img4and4 == null) {
        break missingId;
      }

      id = R.id.img5and1;
      ImageView img5and1 = ViewBindings.findChildViewById(rootView, id);
      if (img5and1 == null) {
        break missingId;
      }

      id = R.id.img5and2;
      ImageView img5and2 = ViewBindings.findChildViewById(rootView, id);
      if (img5and2 == null) {
        break missingId;
      }

      id = R.id.img5and3;
      ImageView img5and3 = ViewBindings.findChildViewById(rootView, id);
      if (img5and3 == null) {
        break missingId;
      }

      id = R.id.img5and4;
      ImageView img5and4 = ViewBindings.findChildViewById(rootView, id);
      if (img5and4 == null) {
        break missingId;
      }

      id = R.id.img5and5;
      ImageView img5and5 = ViewBindings.findChildViewById(rootView, id);
      if (img5and5 == null) {
        break missingId;
      }

      id = R.id.imgBtnEdit;
      ImageButton imgBtnEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnEdit == null) {
        break missingId;
      }

      id = R.id.imgBtnSave;
      ImageButton imgBtnSave = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnSave == null) {
        break missingId;
      }

      id = R.id.imgOval;
      ImageView imgOval = ViewBindings.findChildViewById(rootView, id);
      if (imgOval == null) {
        break missingId;
      }

      id = R.id.imgSavedGlobe;
      ImageView imgSavedGlobe = ViewBindings.findChildViewById(rootView, id);
      if (imgSavedGlobe == null) {
        break missingId;
      }

      // ll2 is cast to RelativeLayout by this assignment, so a LinearLayout under this id would
      // throw ClassCastException rather than break out to the missing-view error.
      id = R.id.ll2;
      RelativeLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout ll4 = ViewBindings.findChildViewById(rootView, id);
      if (ll4 == null) {
        break missingId;
      }

      id = R.id.ll5;
      RelativeLayout ll5 = ViewBindings.findChildViewById(rootView, id);
      if (ll5 == null) {
        break missingId;
      }

      id = R.id.llAttached;
      LinearLayout llAttached = ViewBindings.findChildViewById(rootView, id);
      if (llAttached == null) {
        break missingId;
      }

      id = R.id.llAttachedPublic;
      LinearLayout llAttachedPublic = ViewBindings.findChildViewById(rootView, id);
      if (llAttachedPublic == null) {
        break missingId;
      }

      // Another RelativeLayout lookup; as with ll2, a wrong view class fails with a cast error,
      // not with the missing-id message.
      id = R.id.llAuthor;
      RelativeLayout llAuthor = ViewBindings.findChildViewById(rootView, id);
      if (llAuthor == null) {
        break missingId;
      }

      id = R.id.llAuthorContent;
      LinearLayout llAuthorContent = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorContent == null) {
        break missingId;
      }

      id = R.id.llFile;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.llFilesExtra;
      LinearLayout llFilesExtra = ViewBindings.findChildViewById(rootView, id);
      if (llFilesExtra == null) {
        break missingId;
      }

      id = R.id.llLink;
      LinearLayout llLink = ViewBindings.findChildViewById(rootView, id);
      if (llLink == null) {
        break missingId;
      }

      id = R.id.llLinksExtra;
      LinearLayout llLinksExtra = ViewBindings.findChildViewById(rootView, id);
      if (llLinksExtra == null) {
        break missingId;
      }

      id = R.id.llParent;
      RelativeLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.txtAttachedAll;
      TextView txtAttachedAll = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachedAll == null) {
        break missingId;
      }

      id = R.id.txtAttachedPublic;
      TextView txtAttachedPublic = ViewBindings.findChildViewById(rootView, id);
      if (txtAttachedPublic == null) {
        break missingId;
      }

      id = R.id.txtComment;
      // The assignment casts to AppCompatTextView, so this is the lookup that fails if the view
      // under this id is some other TextView class.
      AppCompatTextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      // For example, if the layout lacks txtDate but has every view checked before it, the block
      // breaks here with id equal to R.id.txtDate, and the thrown message ends with that id's
      // resource name.
      id = R.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDomain;
      TextView txtDomain = ViewBindings.findChildViewById(rootView, id);
      if (txtDomain == null) {
        break missingId;
      }

      id = R.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = R.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      id = R.id.txtFilesExtra;
      TextView txtFilesExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtFilesExtra == null) {
        break missingId;
      }

      id = R.id.txtLinkTitle;
      TextView txtLinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtLinkTitle == null) {
        break missingId;
      }

      id = R.id.txtLinksExtra;
      TextView txtLinksExtra = ViewBindings.findChildViewById(rootView, id);
      if (txtLinksExtra == null) {
        break missingId;
      }

      // Like the others, txtName must be found, or the later views are never checked and the error
      // names this id.
      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtNumber;
      TextView txtNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtNumber == null) {
        break missingId;
      }

      id = R.id.txtParent;
      TextView txtParent = ViewBindings.findChildViewById(rootView, id);
      if (txtParent == null) {
        break missingId;
      }

      id = R.id.txtPrivateComment;
      TextView txtPrivateComment = ViewBindings.findChildViewById(rootView, id);
      if (txtPrivateComment == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.vAuthorDivider;
      View vAuthorDivider = ViewBindings.findChildViewById(rootView, id);
      if (vAuthorDivider == null) {
        break missingId;
      }

      // Last lookup: reaching the return below means every id above was found and cast to its
      // declared type.
      id = R.id.vParentDivider;
      View vParentDivider = ViewBindings.findChildViewById(rootView, id);
      if (vParentDivider == null) {
        break missingId;
      }

      // The root is passed twice, once as the private rootView and once as cardNote; the argument
      // order must stay aligned with the constructor's parameter list.
      return new ItemNoteViewBinding((CardView) rootView, accountImage, cardNote, divider2, divider3,
          divider41, divider42, divider5, img1and1, img2and1, img2and2, img3and1, img3and2,
          img3and3, img4and1, img4and2, img4and3, img4and4, img5and1, img5and2, img5and3,
          img5and4, img5and5, imgBtnEdit, imgBtnSave, imgOval, imgSavedGlobe, ll2, ll3, ll4,
          ll5, llAttached, llAttachedPublic, llAuthor, llAuthorContent, llFile, llFilesExtra,
          llLink, llLinksExtra, llParent, txtAttachedAll, txtAttachedPublic, txtComment, txtDate,
          txtDomain, txtFileName, txtFileSize, txtFilesExtra, txtLinkTitle, txtLinksExtra, txtName,
          txtNumber, txtParent, txtPrivateComment, txtTitle, vAuthorDivider, vParentDivider);
    }
    // Resources.getResourceName turns the numeric id into its qualified name, of the form
    // package:type/entry, so the message is readable rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers compile without handling it, and a layout
    // without the required views fails at runtime on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
