/*
 * Gives typed access to the bs_trash_actions layout, a NestedScrollView whose one required
 * descendant is llRemoveAllNotes. inflate builds the tree and passes it to bind, which finds that
 * view and constructs the binding; getRoot returns the scroll view.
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

public final class BsTrashActionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout llRemoveAllNotes;

  private BsTrashActionsBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout llRemoveAllNotes) {
    this.rootView = rootView;
    this.llRemoveAllNotes = llRemoveAllNotes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BsTrashActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsTrashActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root; when attachToParent is true, the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bs_trash_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsTrashActionsBinding bind(@NonNull View rootView) {
    // With only one view to find there is no labeled block; a miss throws at once with that view's
    // resource name.
    LinearLayout llRemoveAllNotes = ViewBindings.findChildViewById(rootView, R.id.llRemoveAllNotes);
    if (llRemoveAllNotes == null) {
      String missingId = rootView.getResources().getResourceName(R.id.llRemoveAllNotes);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Requires the given root to be a NestedScrollView, or the cast throws ClassCastException.
    return new BsTrashActionsBinding((NestedScrollView) rootView, llRemoveAllNotes);
  }
}
