/*
 * Exposes the eight required child views of the fragment_queue layout as final fields under a
 * FrameLayout root: three chips, a search field, a RecyclerView, a shimmer view, a refresh layout
 * and a text view. inflate creates the view tree and delegates to bind. bind resolves each ID in a
 * fixed order and throws as soon as one is not found.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;

/**
 * Binds the views of the fragment_queue layout, whose root must be a FrameLayout; every child
 * field is non-null once construction succeeds.
 */
public final class FragmentQueueBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Chip chipAll;

  @NonNull
  public final Chip chipClosed;

  @NonNull
  public final Chip chipOpen;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvDepartments;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Only bind calls this, after all eight lookups returned views.
   */
  private FragmentQueueBinding(@NonNull FrameLayout rootView, @NonNull Chip chipAll,
      @NonNull Chip chipClosed, @NonNull Chip chipOpen, @NonNull EditText etSearch,
      @NonNull RecyclerView rvDepartments, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.chipAll = chipAll;
    this.chipClosed = chipClosed;
    this.chipOpen = chipOpen;
    this.etSearch = etSearch;
    this.rvDepartments = rvDepartments;
    this.shimmerLayout = shimmerLayout;
    this.swipeRefresh = swipeRefresh;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is detached and its layout_ attributes wait until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated FrameLayout as the return value. Attaching happens
    // below and requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.chipAll;
      Chip chipAll = ViewBindings.findChildViewById(rootView, id);
      if (chipAll == null) {
        break missingId;
      }

      id = R.id.chipClosed;
      Chip chipClosed = ViewBindings.findChildViewById(rootView, id);
      if (chipClosed == null) {
        break missingId;
      }

      id = R.id.chipOpen;
      Chip chipOpen = ViewBindings.findChildViewById(rootView, id);
      if (chipOpen == null) {
        break missingId;
      }

      id = R.id.etSearch;
      // Declared as EditText, so any EditText subclass under this ID matches, while another widget
      // type throws ClassCastException at this assignment.
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.rvDepartments;
      RecyclerView rvDepartments = ViewBindings.findChildViewById(rootView, id);
      if (rvDepartments == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      // Must be a ShimmerFrameLayout, a class from the Shimmer library, for the inferred cast to
      // succeed.
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentQueueBinding((FrameLayout) rootView, chipAll, chipClosed, chipOpen,
          etSearch, rvDepartments, shimmerLayout, swipeRefresh, tvEmpty);
    }
    // Only reached by a break. If etSearch is missing, id equals R.id.etSearch here and the
    // message ends in id/etSearch, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps bind's @NonNull result true: no caller ever receives a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
