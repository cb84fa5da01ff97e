/*
 * Binds the department bottom sheet: two buttons, a no-counters card, three LinearLayout sections
 * (counter list, form, success), a progress bar and eight text views. inflate creates the layout
 * and passes its root to bind, which checks all fifteen children in a fixed order and either
 * returns a binding or throws NullPointerException naming the first missing ID. The fields are
 * final and set once, so a binding points at the same views for its whole lifetime.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Binds the views of the bottom_sheet_department layout, whose root must be a NestedScrollView;
 * every child field is non-null once construction succeeds.
 */
public final class BottomSheetDepartmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final MaterialButton btnGetToken;

  @NonNull
  public final MaterialCardView cardNoCounters;

  @NonNull
  public final LinearLayout layoutCounterList;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final LinearLayout layoutSuccess;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCounterListTitle;

  @NonNull
  public final TextView tvCounters;

  @NonNull
  public final TextView tvDeptName;

  @NonNull
  public final TextView tvEstWait;

  @NonNull
  public final TextView tvGeneratedToken;

  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvTokenWarning;

  @NonNull
  public final TextView tvWaiting;

  /**
   * Only bind calls this, so each field has received a non-null view before the object exists.
   */
  private BottomSheetDepartmentBinding(@NonNull NestedScrollView rootView,
      @NonNull MaterialButton btnCancel, @NonNull MaterialButton btnGetToken,
      @NonNull MaterialCardView cardNoCounters, @NonNull LinearLayout layoutCounterList,
      @NonNull LinearLayout layoutForm, @NonNull LinearLayout layoutSuccess,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCounterListTitle,
      @NonNull TextView tvCounters, @NonNull TextView tvDeptName, @NonNull TextView tvEstWait,
      @NonNull TextView tvGeneratedToken, @NonNull TextView tvHours,
      @NonNull TextView tvTokenWarning, @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGetToken = btnGetToken;
    this.cardNoCounters = cardNoCounters;
    this.layoutCounterList = layoutCounterList;
    this.layoutForm = layoutForm;
    this.layoutSuccess = layoutSuccess;
    this.progressBar = progressBar;
    this.tvCounterListTitle = tvCounterListTitle;
    this.tvCounters = tvCounters;
    this.tvDeptName = tvDeptName;
    this.tvEstWait = tvEstWait;
    this.tvGeneratedToken = tvGeneratedToken;
    this.tvHours = tvHours;
    this.tvTokenWarning = tvTokenWarning;
    this.tvWaiting = tvWaiting;
  }

  /**
   * Returns the NestedScrollView itself, typed more narrowly than ViewBinding.getRoot's View.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach; the root's layout_ attributes are then ignored,
   * since there is no parent to interpret them.
   */
  @NonNull
  public static BottomSheetDepartmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDepartmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate's return value as the sheet's root rather than the parent, which
    // bind needs; the parent still shapes the layout params.
    View root = inflater.inflate(R.layout.bottom_sheet_department, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDepartmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Every failed lookup breaks out of this block, past the return, into the error code below;
    // the block cannot end normally, because it finishes with a return.
    missingId: {
      // Order matters only for the message: when several views are absent, the earliest here is
      // reported, e.g. btnCancel rather than tvWaiting.
      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnGetToken;
      MaterialButton btnGetToken = ViewBindings.findChildViewById(rootView, id);
      if (btnGetToken == null) {
        break missingId;
      }

      id = R.id.cardNoCounters;
      // The found view is assigned to MaterialCardView; if the layout declares cardNoCounters as
      // another class, the assignment throws ClassCastException instead of returning null.
      MaterialCardView cardNoCounters = ViewBindings.findChildViewById(rootView, id);
      if (cardNoCounters == null) {
        break missingId;
      }

      id = R.id.layoutCounterList;
      LinearLayout layoutCounterList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCounterList == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layoutSuccess;
      LinearLayout layoutSuccess = ViewBindings.findChildViewById(rootView, id);
      if (layoutSuccess == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Same kind of lookup as the rest: the result is null only if the ID is absent below
      // rootView, never because of a wrong type.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvCounterListTitle;
      TextView tvCounterListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCounterListTitle == null) {
        break missingId;
      }

      id = R.id.tvCounters;
      TextView tvCounters = ViewBindings.findChildViewById(rootView, id);
      if (tvCounters == null) {
        break missingId;
      }

      id = R.id.tvDeptName;
      TextView tvDeptName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeptName == null) {
        break missingId;
      }

      id = R.id.tvEstWait;
      TextView tvEstWait = ViewBindings.findChildViewById(rootView, id);
      if (tvEstWait == null) {
        break missingId;
      }

      id = R.id.tvGeneratedToken;
      TextView tvGeneratedToken = ViewBindings.findChildViewById(rootView, id);
      if (tvGeneratedToken == null) {
        break missingId;
      }

      id = R.id.tvHours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tvTokenWarning;
      TextView tvTokenWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenWarning == null) {
        break missingId;
      }

      id = R.id.tvWaiting;
      // This is the last check; passing it means all fifteen views exist, so the constructor below
      // receives no null argument.
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new BottomSheetDepartmentBinding((NestedScrollView) rootView, btnCancel, btnGetToken,
          cardNoCounters, layoutCounterList, layoutForm, layoutSuccess, progressBar,
          tvCounterListTitle, tvCounters, tvDeptName, tvEstWait, tvGeneratedToken, tvHours,
          tvTokenWarning, tvWaiting);
    }
    // id still holds the failed lookup's ID; getResourceName turns it into a readable name such as
    // package:id/tvHours.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that name; the views already found go out of scope unused.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
