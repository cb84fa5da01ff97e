/*
 * Binds the twenty-six required child views of the fragment_register layout to final fields under
 * a ScrollView root. They include three step layouts, six otp fields, four TextInputLayout and
 * four TextInputEditText fields, plus buttons, a checkbox, a progress bar and text views. Lookups
 * ignore visibility, so a view set to GONE still counts as present, but all twenty-six must exist
 * in the inflated tree. inflate creates that tree and delegates to bind, which checks the IDs in a
 * fixed order and throws on the first absent one.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds the views of the fragment_register layout, whose root must be a ScrollView.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final MaterialButton btnSignInNow;

  @NonNull
  public final MaterialButton btnVerify;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final TextInputEditText etConfirmPassword;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  /**
   * otp1 through otp6 are six separate EditText fields; bind looks each one up by its own ID, and
   * the constructor stores them in that order.
   */
  @NonNull
  public final EditText otp1;

  @NonNull
  public final EditText otp2;

  @NonNull
  public final EditText otp3;

  @NonNull
  public final EditText otp4;

  @NonNull
  public final EditText otp5;

  @NonNull
  public final EditText otp6;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout step1Layout;

  @NonNull
  public final LinearLayout step2Layout;

  @NonNull
  public final LinearLayout step3Layout;

  @NonNull
  public final TextInputLayout tilConfirmPassword;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvBackToLogin;

  @NonNull
  public final TextView tvEmailSent;

  @NonNull
  public final TextView tvExpiry;

  @NonNull
  public final TextView tvResendCode;

  /**
   * Private; bind is the only caller and passes arguments in the same alphabetical order as the
   * fields. A swapped pair of same-typed arguments such as otp2 and otp3 would still compile, so
   * edits here must keep the order matched.
   */
  private FragmentRegisterBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnSendCode,
      @NonNull MaterialButton btnSignInNow, @NonNull MaterialButton btnVerify,
      @NonNull CheckBox cbTerms, @NonNull TextInputEditText etConfirmPassword,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull EditText otp1, @NonNull EditText otp2,
      @NonNull EditText otp3, @NonNull EditText otp4, @NonNull EditText otp5,
      @NonNull EditText otp6, @NonNull ProgressBar progressBar, @NonNull LinearLayout step1Layout,
      @NonNull LinearLayout step2Layout, @NonNull LinearLayout step3Layout,
      @NonNull TextInputLayout tilConfirmPassword, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvBackToLogin, @NonNull TextView tvEmailSent, @NonNull TextView tvExpiry,
      @NonNull TextView tvResendCode) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.btnSignInNow = btnSignInNow;
    this.btnVerify = btnVerify;
    this.cbTerms = cbTerms;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.otp1 = otp1;
    this.otp2 = otp2;
    this.otp3 = otp3;
    this.otp4 = otp4;
    this.otp5 = otp5;
    this.otp6 = otp6;
    this.progressBar = progressBar;
    this.step1Layout = step1Layout;
    this.step2Layout = step2Layout;
    this.step3Layout = step3Layout;
    this.tilConfirmPassword = tilConfirmPassword;
    this.tilEmail = tilEmail;
    this.tilName = tilName;
    this.tilPassword = tilPassword;
    this.tvBackToLogin = tvBackToLogin;
    this.tvEmailSent = tvEmailSent;
    this.tvExpiry = tvExpiry;
    this.tvResendCode = tvResendCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand rather than through inflate keeps the returned view the ScrollView root
    // instead of parent. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it still holds the ID whose lookup
    // failed; each step assigns it before searching.
    int id;
    // break missingId jumps past the return to the error path; control cannot fall off the end of
    // the block because its last statement returns.
    missingId: {
      id = R.id.btnSendCode;
      // The result type is inferred from the declaration, so a view of another class under this ID
      // throws ClassCastException instead of returning null.
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.btnSignInNow;
      MaterialButton btnSignInNow = ViewBindings.findChildViewById(rootView, id);
      if (btnSignInNow == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      MaterialButton btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      // The layout's view under cbTerms must be a CheckBox or a subclass of it.
      CheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etName;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.otp1;
      // Each otp lookup is separate, so if otp4 alone is missing, the first three succeed and the
      // error names otp4.
      EditText otp1 = ViewBindings.findChildViewById(rootView, id);
      if (otp1 == null) {
        break missingId;
      }

      id = R.id.otp2;
      EditText otp2 = ViewBindings.findChildViewById(rootView, id);
      if (otp2 == null) {
        break missingId;
      }

      id = R.id.otp3;
      EditText otp3 = ViewBindings.findChildViewById(rootView, id);
      if (otp3 == null) {
        break missingId;
      }

      id = R.id.otp4;
      EditText otp4 = ViewBindings.findChildViewById(rootView, id);
      if (otp4 == null) {
        break missingId;
      }

      id = R.id.otp5;
      EditText otp5 = ViewBindings.findChildViewById(rootView, id);
      if (otp5 == null) {
        break missingId;
      }

      id = R.id.otp6;
      EditText otp6 = ViewBindings.findChildViewById(rootView, id);
      if (otp6 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.step1Layout;
      // Step layouts are found the same way as leaf views. A child nested inside one of them still
      // counts, because each of the root's children is searched through its own descendants.
      LinearLayout step1Layout = ViewBindings.findChildViewById(rootView, id);
      if (step1Layout == null) {
        break missingId;
      }

      id = R.id.step2Layout;
      LinearLayout step2Layout = ViewBindings.findChildViewById(rootView, id);
      if (step2Layout == null) {
        break missingId;
      }

      id = R.id.step3Layout;
      LinearLayout step3Layout = ViewBindings.findChildViewById(rootView, id);
      if (step3Layout == null) {
        break missingId;
      }

      id = R.id.tilConfirmPassword;
      TextInputLayout tilConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilName;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      id = R.id.tvEmailSent;
      TextView tvEmailSent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailSent == null) {
        break missingId;
      }

      id = R.id.tvExpiry;
      TextView tvExpiry = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiry == null) {
        break missingId;
      }

      id = R.id.tvResendCode;
      TextView tvResendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvResendCode == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type throws ClassCastException only after
      // all twenty-six children were found.
      return new FragmentRegisterBinding((ScrollView) rootView, btnSendCode, btnSignInNow,
          btnVerify, cbTerms, etConfirmPassword, etEmail, etName, etPassword, otp1, otp2, otp3,
          otp4, otp5, otp6, progressBar, step1Layout, step2Layout, step3Layout, tilConfirmPassword,
          tilEmail, tilName, tilPassword, tvBackToLogin, tvEmailSent, tvExpiry, tvResendCode);
    }
    // Only reached by a break. If tvExpiry were the sole missing view, id equals R.id.tvExpiry and
    // the message ends in id/tvExpiry.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the resource name, so the failure points at the layout ID
    // rather than at a later null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
