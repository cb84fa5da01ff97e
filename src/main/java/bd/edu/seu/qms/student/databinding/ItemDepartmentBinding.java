/*
 * Holds typed references to the item_department card and its seven required child views, so
 * callers read fields instead of searching by ID. Either inflate overload builds the layout and
 * hands its root to bind, which looks up each child and then either creates the binding or throws
 * an exception naming the first missing child. getRoot returns the card itself so it can be used
 * as the item view.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemDepartmentBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final View statusDot;

  @NonNull
  public final TextView tvDeptCode;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvOpenTime;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvWaitingCount;

  private ItemDepartmentBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivLock,
      @NonNull View statusDot, @NonNull TextView tvDeptCode, @NonNull TextView tvDeptName,
      @NonNull TextView tvOpenTime, @NonNull TextView tvStatus, @NonNull TextView tvWaitingCount) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.statusDot = statusDot;
    this.tvDeptCode = tvDeptCode;
    this.tvDeptName = tvDeptName;
    this.tvOpenTime = tvOpenTime;
    this.tvStatus = tvStatus;
    this.tvWaitingCount = tvWaitingCount;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it. Attaching is left
    // false here and done just below, so the view is added at most once.
    View root = inflater.inflate(R.layout.item_department, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDepartmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds that child's ID. For
    // example, if ivLock and statusDot are found but tvDeptCode is not, the exception names
    // tvDeptCode and the later children are never checked.
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.statusDot;
      View statusDot = ViewBindings.findChildViewById(rootView, id);
      if (statusDot == null) {
        break missingId;
      }

      id = R.id.tvDeptCode;
      TextView tvDeptCode = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptCode == null) {
        break missingId;
      }

      id = R.id.tvDeptName;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tvOpenTime;
      TextView tvOpenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenTime == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvWaitingCount;
      TextView tvWaitingCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingCount == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The root must itself be a MaterialCardView,
      // or the cast throws ClassCastException.
      return new ItemDepartmentBinding((MaterialCardView) rootView, ivLock, statusDot, tvDeptCode,
          tvDeptName, tvOpenTime, tvStatus, tvWaitingCount);
    }
    // Turns the numeric ID of the missing child into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
