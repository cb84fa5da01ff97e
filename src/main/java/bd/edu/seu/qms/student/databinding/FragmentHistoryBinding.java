/*
 * Looks up the three required child views of the fragment_history layout once and keeps them as
 * final fields, so callers avoid repeated findViewById calls. Both inflate overloads end in bind.
 * bind either returns a complete binding or throws naming the first missing view, and getRoot
 * hands back the same root that bind was given.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

/**
 * Binds the views of the fragment_history layout, whose root must be a FrameLayout; every
 * child field is non-null once construction succeeds.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, stored with its FrameLayout type so getRoot returns it
   * without a cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private FragmentHistoryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout layoutEmpty,
      @NonNull RecyclerView rvHistory, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.rvHistory = rvHistory;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build layout params from until
    // the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, not parent;
    // attaching is done by hand below. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentHistoryBinding((FrameLayout) rootView, layoutEmpty, rvHistory,
          swipeRefresh);
    }
    // Reached only through a break, so id still holds the lookup that failed; a missing rvHistory
    // gives a message ending in id/rvHistory.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
