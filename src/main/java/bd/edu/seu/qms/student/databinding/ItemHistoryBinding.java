/*
 * Holds typed references to the item_history card and its eight required children, one of which is
 * a LinearLayout container, layoutEvents, rather than a text or image view. The inflate overloads
 * create the layout and pass its root to bind. bind checks each child in a fixed order and either
 * returns the filled binding or throws a NullPointerException naming the first child it could not
 * find. getRoot gives back the card for use as the list item view.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.google.android.material.card.MaterialCardView;

public final class ItemHistoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout layoutEvents;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTokenNumber;

  private ItemHistoryBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivExpand,
      @NonNull LinearLayout layoutEvents, @NonNull TextView tvDate, @NonNull TextView tvDeptName,
      @NonNull TextView tvDuration, @NonNull TextView tvStatus, @NonNull TextView tvTime,
      @NonNull TextView tvTokenNumber) {
    this.rootView = rootView;
    this.ivExpand = ivExpand;
    this.layoutEvents = layoutEvents;
    this.tvDate = tvDate;
    this.tvDeptName = tvDeptName;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
    this.tvTokenNumber = tvTokenNumber;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no container layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent lets the inflater create matching layout parameters. Attachment is kept
    // false so that only the explicit addView below attaches the view, and never twice.
    View root = inflater.inflate(R.layout.item_history, parent, false);
    // When attachToParent is true, parent must not be null, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup leaves id set to the child just searched and jumps past this block. For
    // example, if ivExpand, layoutEvents and tvDate are found but tvDeptName is absent, the
    // message names tvDeptName and tvDuration onward are not looked up.
    missingId: {
      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.layoutEvents;
      LinearLayout layoutEvents = ViewBindings.findChildViewById(rootView, id);
      if (layoutEvents == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDeptName;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTokenNumber;
      TextView tvTokenNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenNumber == null) {
        break missingId;
      }

      // All eight children were found at this point. A root that is not a MaterialCardView makes
      // this cast throw ClassCastException.
      return new ItemHistoryBinding((MaterialCardView) rootView, ivExpand, layoutEvents, tvDate,
          tvDeptName, tvDuration, tvStatus, tvTime, tvTokenNumber);
    }
    // Resolves the missing child's ID to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
