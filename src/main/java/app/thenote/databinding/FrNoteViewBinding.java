/*
 * Gives typed access to the fr_note_view layout, a CoordinatorLayout root holding a
 * RelativeLayout, a RecyclerView, a Toolbar, a Button and an ImageButton. inflate builds the tree
 * and hands it to bind, which looks up all five children in turn and constructs the binding only
 * when each is found; getRoot returns the CoordinatorLayout.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class FrNoteViewBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNoteAdd;

  @NonNull
  public final ImageButton imgBtnMenu;

  /**
   * Unlike mainContent in FrNoteEditBinding, this is a child view found by the main_content id,
   * not the root.
   */
  @NonNull
  public final RelativeLayout mainContent;

  @NonNull
  public final RecyclerView rvNote;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so only bind constructs instances, after every lookup has succeeded.
   */
  private FrNoteViewBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnNoteAdd,
      @NonNull ImageButton imgBtnMenu, @NonNull RelativeLayout mainContent,
      @NonNull RecyclerView rvNote, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNoteAdd = btnNoteAdd;
    this.imgBtnMenu = imgBtnMenu;
    this.mainContent = mainContent;
    this.rvNote = rvNote;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returned unattached; with attachToParent true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fr_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrNoteViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the missing view for the
    // error below.
    missingId: {
      id = R.id.btnNoteAdd;
      Button btnNoteAdd = ViewBindings.findChildViewById(rootView, R.id.btnNoteAdd);
      if (btnNoteAdd == null) {
        break missingId;
      }

      id = R.id.imgBtnMenu;
      ImageButton imgBtnMenu = ViewBindings.findChildViewById(rootView, R.id.imgBtnMenu);
      if (imgBtnMenu == null) {
        break missingId;
      }

      // The resource id is main_content while the field is mainContent, so the error for a missing
      // view names main_content.
      id = R.id.main_content;
      RelativeLayout mainContent = ViewBindings.findChildViewById(rootView, R.id.main_content);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.rvNote;
      RecyclerView rvNote = ViewBindings.findChildViewById(rootView, R.id.rvNote);
      if (rvNote == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, otherwise the cast throws ClassCastException.
      return new FrNoteViewBinding((CoordinatorLayout) rootView, btnNoteAdd, imgBtnMenu,
          mainContent, rvNote, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
