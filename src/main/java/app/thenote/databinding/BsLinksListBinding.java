/*
 * Wraps the bs_links_list layout, a LinearLayout root with a single RecyclerView. Inflation routes
 * through bind, which looks up rvLinks by id and either returns a binding with it set or throws a
 * NullPointerException naming the missing view.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class BsLinksListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvLinks;

  private BsLinksListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvLinks) {
    this.rootView = rootView;
    this.rvLinks = rvLinks;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BsLinksListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsLinksListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters here; the view is attached by addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bs_links_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BsLinksListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvLinks is the only required child, so a null here is the sole way to reach the error
      // path.
      id = R.id.rvLinks;
      RecyclerView rvLinks = ViewBindings.findChildViewById(rootView, id);
      if (rvLinks == null) {
        break missingId;
      }

      return new BsLinksListBinding((LinearLayout) rootView, rvLinks);
    }
    // Resolves the missing id to its resource name so the exception message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
