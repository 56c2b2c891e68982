/*
 * Inflates the search screen layout and exposes its search field, empty-state text, list, toolbar
 * and CoordinatorLayout root as typed fields. The inflate overloads delegate to bind. bind
 * resolves four children by id in order and reuses the root itself as mainContent. The first child
 * it cannot find stops the binding with an exception naming that id.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class FrSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final TextView emptyView;

  /**
   * The same object as rootView, because bind takes it from the root instead of a child lookup.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final Toolbar toolbar;

  private FrSearchBinding(@NonNull CoordinatorLayout rootView, @NonNull EditText edtSearch,
      @NonNull TextView emptyView, @NonNull CoordinatorLayout mainContent,
      @NonNull RecyclerView rvSearch, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.emptyView = emptyView;
    this.mainContent = mainContent;
    this.rvSearch = rvSearch;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type to CoordinatorLayout, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FrSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root rather than the parent. A
    // non-null parent still provides the root's layout params.
    View root = inflater.inflate(R.layout.fr_search, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // mainContent is the root view itself, so it is cast rather than searched for. This step
      // cannot trigger the missing-view path and leaves id unchanged.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.rvSearch;
      RecyclerView rvSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvSearch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both root arguments are the same view, once as the private root and once as the public
      // mainContent.
      return new FrSearchBinding((CoordinatorLayout) rootView, edtSearch, emptyView, mainContent,
          rvSearch, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: when rvSearch is missing, id still holds R.id.rvSearch, so the message ends with
    // that entry's name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
