/*
 * Inflates the storage screen layout and holds typed references to its buttons, image buttons,
 * card, three LinearLayout panels, progress bar, list, toolbar and text view. The root is a
 * CoordinatorLayout. Both inflate overloads funnel into bind. bind runs thirteen child lookups in
 * a fixed order and takes mainContent from the root itself. It either returns an object with every
 * field non-null or throws on the first lookup that finds nothing.
 */
package app.thenote.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.thenote.R;

public final class FrStorageBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btnRateEnjoyNo;

  @NonNull
  public final Button btnRateEnjoyYes;

  @NonNull
  public final Button btnSyncErrorDetails;

  @NonNull
  public final ImageButton imgBtnFindNote;

  @NonNull
  public final ImageButton imgProfile;

  @NonNull
  public final CardView llCreateNote;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final LinearLayout llRateLike;

  @NonNull
  public final LinearLayout llSyncError;

  /**
   * Not found by id: bind assigns the root view itself, so this field and getRoot refer to one
   * object.
   */
  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvStorage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtTakeNote;

  /**
   * Private, so instances come only from bind, which passes every view already resolved and
   * non-null.
   */
  private FrStorageBinding(@NonNull CoordinatorLayout rootView, @NonNull Button btnRateEnjoyNo,
      @NonNull Button btnRateEnjoyYes, @NonNull Button btnSyncErrorDetails,
      @NonNull ImageButton imgBtnFindNote, @NonNull ImageButton imgProfile,
      @NonNull CardView llCreateNote, @NonNull LinearLayout llEmptyView,
      @NonNull LinearLayout llRateLike, @NonNull LinearLayout llSyncError,
      @NonNull CoordinatorLayout mainContent, @NonNull ProgressBar pb,
      @NonNull RecyclerView rvStorage, @NonNull Toolbar toolbar, @NonNull TextView txtTakeNote) {
    this.rootView = rootView;
    this.btnRateEnjoyNo = btnRateEnjoyNo;
    this.btnRateEnjoyYes = btnRateEnjoyYes;
    this.btnSyncErrorDetails = btnSyncErrorDetails;
    this.imgBtnFindNote = imgBtnFindNote;
    this.imgProfile = imgProfile;
    this.llCreateNote = llCreateNote;
    this.llEmptyView = llEmptyView;
    this.llRateLike = llRateLike;
    this.llSyncError = llSyncError;
    this.mainContent = mainContent;
    this.pb = pb;
    this.rvStorage = rvStorage;
    this.toolbar = toolbar;
    this.txtTakeNote = txtTakeNote;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no container layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.fr_storage, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrStorageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this block skips the return and lands on the error path with id still set to
    // the lookup that failed. For that reason id is assigned before every lookup.
    missingId: {
      id = R.id.btnRateEnjoyNo;
      Button btnRateEnjoyNo = ViewBindings.findChildViewById(rootView, id);
      if (btnRateEnjoyNo == null) {
        break missingId;
      }

      id = R.id.btnRateEnjoyYes;
      Button btnRateEnjoyYes = ViewBindings.findChildViewById(rootView, id);
      if (btnRateEnjoyYes == null) {
        break missingId;
      }

      id = R.id.btnSyncErrorDetails;
      Button btnSyncErrorDetails = ViewBindings.findChildViewById(rootView, id);
      if (btnSyncErrorDetails == null) {
        break missingId;
      }

      id = R.id.imgBtnFindNote;
      ImageButton imgBtnFindNote = ViewBindings.findChildViewById(rootView, id);
      if (imgBtnFindNote == null) {
        break missingId;
      }

      id = R.id.imgProfile;
      ImageButton imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      // Looked up as a CardView; if the view with this id has another type, the generic lookup's
      // result fails the cast on assignment.
      id = R.id.llCreateNote;
      CardView llCreateNote = ViewBindings.findChildViewById(rootView, id);
      if (llCreateNote == null) {
        break missingId;
      }

      id = R.id.llEmptyView;
      LinearLayout llEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (llEmptyView == null) {
        break missingId;
      }

      id = R.id.llRateLike;
      LinearLayout llRateLike = ViewBindings.findChildViewById(rootView, id);
      if (llRateLike == null) {
        break missingId;
      }

      id = R.id.llSyncError;
      LinearLayout llSyncError = ViewBindings.findChildViewById(rootView, id);
      if (llSyncError == null) {
        break missingId;
      }

      // mainContent is a cast of the root, not a lookup. It sits between llSyncError and pb in
      // field order but cannot fail the missing-view check.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rvStorage;
      RecyclerView rvStorage = ViewBindings.findChildViewById(rootView, id);
      if (rvStorage == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtTakeNote;
      TextView txtTakeNote = ViewBindings.findChildViewById(rootView, id);
      if (txtTakeNote == null) {
        break missingId;
      }

      // The cast assumes the layout root is a CoordinatorLayout; a different root type throws
      // ClassCastException here.
      return new FrStorageBinding((CoordinatorLayout) rootView, btnRateEnjoyNo, btnRateEnjoyYes,
          btnSyncErrorDetails, imgBtnFindNote, imgProfile, llCreateNote, llEmptyView, llRateLike,
          llSyncError, mainContent, pb, rvStorage, toolbar, txtTakeNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if pb and rvStorage are both absent, only pb is reported, because its lookup runs
    // first and the break ends the block before rvStorage is tried.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
