/*
 * Wraps the bs_note_actions layout, a NestedScrollView root holding two LinearLayouts. The inflate
 * overloads create the view and delegate to bind, which requires both children and throws a
 * NullPointerException naming whichever one it cannot find, so a constructed binding never has a
 * null field.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsNoteActionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llAddNoteInside;

  @NonNull
  public final LinearLayout llRequest;

  private BsNoteActionsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llAddNoteInside, @NonNull LinearLayout llRequest) {
    this.rootView = rootView;
    this.llAddNoteInside = llAddNoteInside;
    this.llRequest = llRequest;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsNoteActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsNoteActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching so the parent only provides layout parameters; attachment happens
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.bs_note_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsNoteActionsBinding bind(@NonNull View rootView) {
    int id;
    // llAddNoteInside is searched first; if it is missing, llRequest is never looked up and the
    // error names llAddNoteInside.
    missingId: {
      id = R.id.llAddNoteInside;
      LinearLayout llAddNoteInside = ViewBindings.findChildViewById(rootView, id);
      if (llAddNoteInside == null) {
        break missingId;
      }

      id = R.id.llRequest;
      LinearLayout llRequest = ViewBindings.findChildViewById(rootView, id);
      if (llRequest == null) {
        break missingId;
      }

      // Casting the root to NestedScrollView throws ClassCastException if bind receives a
      // different root type.
      return new BsNoteActionsBinding((NestedScrollView) rootView, llAddNoteInside, llRequest);
    }
    // Only a failed lookup reaches here, with id still holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
