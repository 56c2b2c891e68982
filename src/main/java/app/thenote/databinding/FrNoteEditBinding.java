/*
 * Gives typed access to the fr_note_edit layout, whose LinearLayout root holds two EditTexts, two
 * RecyclerViews, three Buttons, a Toolbar, a TextView and two more LinearLayouts. inflate builds
 * the tree and hands it to bind, which resolves each child in field order and constructs the
 * binding only when all are present; otherwise it throws with the first missing id. getRoot
 * returns the root LinearLayout, which is also exposed as mainContent.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class FrNoteEditBinding implements ViewBinding {
  /**
   * Top LinearLayout of the tree, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAddFile;

  @NonNull
  public final Button btnAddLink;

  @NonNull
  public final Button btnMenuDone;

  @NonNull
  public final EditText edtText;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final LinearLayout llPb;

  /**
   * Same object as the root: bind casts the root view into this field instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final RecyclerView rvFiles;

  @NonNull
  public final RecyclerView rvLinks;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFileCounter;

  /**
   * Private, so instances come only from bind, which has already checked every view.
   */
  private FrNoteEditBinding(@NonNull LinearLayout rootView, @NonNull Button btnAddFile,
      @NonNull Button btnAddLink, @NonNull Button btnMenuDone, @NonNull EditText edtText,
      @NonNull EditText edtTitle, @NonNull LinearLayout llFooter, @NonNull LinearLayout llPb,
      @NonNull LinearLayout mainContent, @NonNull RecyclerView rvFiles,
      @NonNull RecyclerView rvLinks, @NonNull Toolbar toolbar, @NonNull TextView txtFileCounter) {
    this.rootView = rootView;
    this.btnAddFile = btnAddFile;
    this.btnAddLink = btnAddLink;
    this.btnMenuDone = btnMenuDone;
    this.edtText = edtText;
    this.edtTitle = edtTitle;
    this.llFooter = llFooter;
    this.llPb = llPb;
    this.mainContent = mainContent;
    this.rvFiles = rvFiles;
    this.rvLinks = rvLinks;
    this.toolbar = toolbar;
    this.txtFileCounter = txtFileCounter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrNoteEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrNoteEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned unattached; addView attaches it when asked, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fr_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNoteEditBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets a break report exactly which view was missing. The
    // search stops at the first miss, so later views are never looked up.
    missingId: {
      id = R.id.btnAddFile;
      Button btnAddFile = ViewBindings.findChildViewById(rootView, R.id.btnAddFile);
      if (btnAddFile == null) {
        break missingId;
      }

      id = R.id.btnAddLink;
      Button btnAddLink = ViewBindings.findChildViewById(rootView, R.id.btnAddLink);
      if (btnAddLink == null) {
        break missingId;
      }

      id = R.id.btnMenuDone;
      Button btnMenuDone = ViewBindings.findChildViewById(rootView, R.id.btnMenuDone);
      if (btnMenuDone == null) {
        break missingId;
      }

      id = R.id.edtText;
      EditText edtText = ViewBindings.findChildViewById(rootView, R.id.edtText);
      if (edtText == null) {
        break missingId;
      }

      id = R.id.edtTitle;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, R.id.edtTitle);
      if (edtTitle == null) {
        break missingId;
      }

      id = R.id.llFooter;
      LinearLayout llFooter = ViewBindings.findChildViewById(rootView, R.id.llFooter);
      if (llFooter == null) {
        break missingId;
      }

      id = R.id.llPb;
      LinearLayout llPb = ViewBindings.findChildViewById(rootView, R.id.llPb);
      if (llPb == null) {
        break missingId;
      }

      // No lookup and no id update here; if the root is not a LinearLayout, this cast throws
      // ClassCastException before the remaining lookups run.
      LinearLayout mainContent = (LinearLayout) rootView;

      id = R.id.rvFiles;
      RecyclerView rvFiles = ViewBindings.findChildViewById(rootView, R.id.rvFiles);
      if (rvFiles == null) {
        break missingId;
      }

      id = R.id.rvLinks;
      RecyclerView rvLinks = ViewBindings.findChildViewById(rootView, R.id.rvLinks);
      if (rvLinks == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFileCounter;
      TextView txtFileCounter = ViewBindings.findChildViewById(rootView, R.id.txtFileCounter);
      if (txtFileCounter == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. btnAddFile, btnAddLink and
      // btnMenuDone share a type, as do the two EditTexts and the two RecyclerViews, so a swap
      // would still compile but wire the wrong view.
      return new FrNoteEditBinding((LinearLayout) rootView, btnAddFile, btnAddLink, btnMenuDone,
          edtText, edtTitle, llFooter, llPb, mainContent, rvFiles, rvLinks, toolbar,
          txtFileCounter);
    }
    // Builds the message from the full resource name of the missing id and throws
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
