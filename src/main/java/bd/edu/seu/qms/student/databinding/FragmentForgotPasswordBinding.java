/*
 * Binds the forgot-password screen: its send button, the e-mail input and its wrapping layout, a
 * progress bar and a back-to-login text, all under a ScrollView root. inflate creates the layout
 * and passes the root to bind, which checks the five children in order and returns a binding whose
 * fields are all non-null, or throws naming the first missing ID.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Binds the views of the fragment_forgot_password layout, whose root must be a ScrollView.
 */
public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnSendLink;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextView tvBackToLogin;

  /**
   * Private, so every instance has passed all five lookups in bind.
   */
  private FragmentForgotPasswordBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnSendLink, @NonNull TextInputEditText etEmail,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout tilEmail,
      @NonNull TextView tvBackToLogin) {
    this.rootView = rootView;
    this.btnSendLink = btnSendLink;
    this.etEmail = etEmail;
    this.progressBar = progressBar;
    this.tilEmail = tilEmail;
    this.tvBackToLogin = tvBackToLogin;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout root; the parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // Attaching requires a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so after a failed lookup it names that view for the
    // error below.
    int id;
    // Any null lookup breaks out of this block, skipping the return and reaching the throw.
    missingId: {
      id = R.id.btnSendLink;
      MaterialButton btnSendLink = ViewBindings.findChildViewById(rootView, id);
      if (btnSendLink == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.tvBackToLogin;
      TextView tvBackToLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ScrollView.
      return new FragmentForgotPasswordBinding((ScrollView) rootView, btnSendLink, etEmail,
          progressBar, tilEmail, tvBackToLogin);
    }
    // Gives a name such as package:id/tilEmail when tilEmail is the first view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
