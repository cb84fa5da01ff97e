/*
 * Gathers the nine required child views of the fragment_profile layout into final fields: a
 * button, a switch and seven text views under a FrameLayout root. A binding is produced only by
 * bind, which both inflate overloads call after inflating. bind walks the IDs in a fixed order and
 * throws on the first one it cannot find, so a returned binding never has a missing child.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Binds the views of the fragment_profile layout, whose root must be a FrameLayout; every child
 * field is non-null once construction succeeds.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnSignOut;

  /**
   * Declared as TextView, so the layout may use TextView or any subclass under this ID; a wider
   * type such as a plain View fails the typed lookup in bind with ClassCastException.
   */
  @NonNull
  public final TextView itemAbout;

  @NonNull
  public final TextView itemChangePassword;

  @NonNull
  public final TextView itemEditProfile;

  @NonNull
  public final SwitchMaterial switchNotifications;

  @NonNull
  public final TextView tvAvatar;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStudentId;

  /**
   * Private and reached only from bind, after each argument was checked against null.
   */
  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull MaterialButton btnSignOut,
      @NonNull TextView itemAbout, @NonNull TextView itemChangePassword,
      @NonNull TextView itemEditProfile, @NonNull SwitchMaterial switchNotifications,
      @NonNull TextView tvAvatar, @NonNull TextView tvEmail, @NonNull TextView tvName,
      @NonNull TextView tvStudentId) {
    this.rootView = rootView;
    this.btnSignOut = btnSignOut;
    this.itemAbout = itemAbout;
    this.itemChangePassword = itemChangePassword;
    this.itemEditProfile = itemEditProfile;
    this.switchNotifications = switchNotifications;
    this.tvAvatar = tvAvatar;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
    this.tvStudentId = tvStudentId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the return value as the FrameLayout root;
    // with attachToRoot true, inflate would return parent and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btnSignOut;
      MaterialButton btnSignOut = ViewBindings.findChildViewById(rootView, id);
      if (btnSignOut == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      TextView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.itemChangePassword;
      TextView itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.itemEditProfile;
      TextView itemEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemEditProfile == null) {
        break missingId;
      }

      id = R.id.switchNotifications;
      // SwitchMaterial is a Material Components class, so a different switch widget under this ID
      // does not match the inferred type and throws ClassCastException.
      SwitchMaterial switchNotifications = ViewBindings.findChildViewById(rootView, id);
      if (switchNotifications == null) {
        break missingId;
      }

      id = R.id.tvAvatar;
      TextView tvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvAvatar == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStudentId;
      TextView tvStudentId = ViewBindings.findChildViewById(rootView, id);
      if (tvStudentId == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentProfileBinding((FrameLayout) rootView, btnSignOut, itemAbout,
          itemChangePassword, itemEditProfile, switchNotifications, tvAvatar, tvEmail, tvName,
          tvStudentId);
    }
    // Only reached by a break. id then names the failed lookup, R.id.tvAvatar if that view is
    // absent, and getResourceName turns it into a package:id/tvAvatar string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
