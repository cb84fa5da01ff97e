/*
 * Collects the seventeen required child views of the fragment_home layout into final fields under
 * a FrameLayout root: buttons, a card, progress and shimmer views, a refresh layout and many text
 * views. Callers get a binding through inflate, which creates the view tree and passes it to bind,
 * or through bind on a tree they already have. bind checks each child in a fixed order and stops
 * at the first absent one, so a binding exists only when all seventeen were found.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Binds the views of the fragment_home layout, whose root must be a FrameLayout; every child field
 * is non-null once construction succeeds.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnCancelToken;

  @NonNull
  public final MaterialButton btnGetToken;

  @NonNull
  public final MaterialCardView cardActiveToken;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCounterInfo;

  @NonNull
  public final TextView tvDepartmentName;

  @NonNull
  public final TextView tvEstWait;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvPeopleAhead;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvStatusBadge;

  @NonNull
  public final TextView tvTokenNumber;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnCancelToken,
      @NonNull MaterialButton btnGetToken, @NonNull MaterialCardView cardActiveToken,
      @NonNull CircularProgressIndicator circularProgress, @NonNull LinearLayout layoutEmpty,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvCounterInfo, @NonNull TextView tvDepartmentName,
      @NonNull TextView tvEstWait, @NonNull TextView tvGreeting, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvPeopleAhead, @NonNull TextView tvPosition,
      @NonNull TextView tvStatusBadge, @NonNull TextView tvTokenNumber) {
    this.rootView = rootView;
    this.btnCancelToken = btnCancelToken;
    this.btnGetToken = btnGetToken;
    this.cardActiveToken = cardActiveToken;
    this.circularProgress = circularProgress;
    this.layoutEmpty = layoutEmpty;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvCounterInfo = tvCounterInfo;
    this.tvDepartmentName = tvDepartmentName;
    this.tvEstWait = tvEstWait;
    this.tvGreeting = tvGreeting;
    this.tvLastUpdated = tvLastUpdated;
    this.tvLiveStatus = tvLiveStatus;
    this.tvPeopleAhead = tvPeopleAhead;
    this.tvPosition = tvPosition;
    this.tvStatusBadge = tvStatusBadge;
    this.tvTokenNumber = tvTokenNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root comes back detached; a caller that needs layout params
    // from a container should use the three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent while still returning the root itself; with attachToRoot true it would return
    // parent, and bind would then search parent instead.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of these steps decides which ID is reported when several are missing: if both
      // btnCancelToken and tvGreeting are absent, the error names btnCancelToken.
      id = R.id.btnCancelToken;
      // findChildViewById infers its return type from this declaration, so a view with this ID
      // that is not a MaterialButton fails here with ClassCastException rather than returning
      // null.
      MaterialButton btnCancelToken = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelToken == null) {
        break missingId;
      }

      id = R.id.btnGetToken;
      MaterialButton btnGetToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGetToken == null) {
        break missingId;
      }

      id = R.id.cardActiveToken;
      MaterialCardView cardActiveToken = ViewBindings.findChildViewById(rootView, id);
      if (cardActiveToken == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = ViewBindings.findChildViewById(rootView, id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // ShimmerFrameLayout comes from the Shimmer library, so the layout must declare that class
      // or a subclass under this ID.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvCounterInfo;
      TextView tvCounterInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterInfo == null) {
        break missingId;
      }

      id = R.id.tvDepartmentName;
      TextView tvDepartmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartmentName == null) {
        break missingId;
      }

      id = R.id.tvEstWait;
      TextView tvEstWait = ViewBindings.findChildViewById(rootView, id);
      if (tvEstWait == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      TextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      TextView tvLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvPeopleAhead;
      TextView tvPeopleAhead = ViewBindings.findChildViewById(rootView, id);
      if (tvPeopleAhead == null) {
        break missingId;
      }

      id = R.id.tvPosition;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tvStatusBadge;
      TextView tvStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBadge == null) {
        break missingId;
      }

      id = R.id.tvTokenNumber;
      TextView tvTokenNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenNumber == null) {
        // Last check; getting past it means all seventeen children exist beneath rootView.
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentHomeBinding((FrameLayout) rootView, btnCancelToken, btnGetToken,
          cardActiveToken, circularProgress, layoutEmpty, shimmerLayout, swipeRefresh,
          tvCounterInfo, tvDepartmentName, tvEstWait, tvGreeting, tvLastUpdated, tvLiveStatus,
          tvPeopleAhead, tvPosition, tvStatusBadge, tvTokenNumber);
    }
    // Reached only by a break. id still holds the failing lookup, so getResourceName yields a
    // package:id/name string, one ending in id/tvEstWait when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result type true; the message
    // carries the resource name, not the numeric ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
