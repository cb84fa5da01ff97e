/*
 * Holds the ten required child views of the fragment_login layout as final non-null fields under a
 * ScrollView root rather than the FrameLayout used by several other bindings. inflate builds the
 * tree and hands it to bind. bind finds each child in a fixed order and either constructs the
 * binding or throws naming the first absent ID.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the views of the fragment_login layout, whose root must be a ScrollView.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, so callers get the narrowed type without casting.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGoogleSignIn;

  @NonNull
  public final MaterialButton btnSignIn;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout layoutGoogleDivider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextView tvForgotPassword;

  @NonNull
  public final TextView tvRegister;

  /**
   * Only bind calls this constructor, after all ten lookups succeeded.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGoogleSignIn, @NonNull MaterialButton btnSignIn,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etPassword,
      @NonNull LinearLayout layoutGoogleDivider, @NonNull ProgressBar progressBar,
      @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilPassword,
      @NonNull TextView tvForgotPassword, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.btnGoogleSignIn = btnGoogleSignIn;
    this.btnSignIn = btnSignIn;
    this.etEmail = etEmail;
    this.etPassword = etPassword;
    this.layoutGoogleDivider = layoutGoogleDivider;
    this.progressBar = progressBar;
    this.tilEmail = tilEmail;
    this.tilPassword = tilPassword;
    this.tvForgotPassword = tvForgotPassword;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root is returned on its own, without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ScrollView root itself. The addView below
    // does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives a break; each step sets
    // it before the lookup, so it always names the view that came back null.
    int id;
    missingId: {
      id = R.id.btnGoogleSignIn;
      // The target type is inferred from this declaration; a view of another class under this ID
      // throws ClassCastException instead of yielding null.
      MaterialButton btnGoogleSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogleSignIn == null) {
        break missingId;
      }

      id = R.id.btnSignIn;
      MaterialButton btnSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.layoutGoogleDivider;
      LinearLayout layoutGoogleDivider = ViewBindings.findChildViewById(rootView, id);
      if (layoutGoogleDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tilEmail;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.tilPassword;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.tvForgotPassword;
      TextView tvForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPassword == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ScrollView, even when every
      // child was found.
      return new FragmentLoginBinding((ScrollView) rootView, btnGoogleSignIn, btnSignIn, etEmail,
          etPassword, layoutGoogleDivider, progressBar, tilEmail, tilPassword, tvForgotPassword,
          tvRegister);
    }
    // Runs only after a break; when tilPassword is absent, id equals R.id.tilPassword and the
    // message ends in id/tilPassword.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
