/*
 * Binds the about screen's back button and its three text views under a LinearLayout root. inflate
 * creates the layout and calls bind, which checks btnBack, tvAppName, tvTagline and tvVersion in
 * that order and builds the binding only when all four are found; otherwise it throws, naming the
 * first absent ID.
 */
package bd.edu.seu.qms.student.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import bd.edu.seu.qms.student.R;

/**
 * Binds the views of the fragment_about layout, whose root must be a LinearLayout; every
 * child field is non-null once construction succeeds.
 */
public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvTagline;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private; reached only from bind, once each of the four views is known to exist.
   */
  private FragmentAboutBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull TextView tvAppName, @NonNull TextView tvTagline, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvAppName = tvAppName;
    this.tvTagline = tvTagline;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the layout's root, so bind receives the LinearLayout and
    // not the parent.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break here jumps past the return; id then names the view that was not found.
    missingId: {
      id = R.id.btnBack;
      // Assigning to ImageButton means a view with this ID but of another class throws
      // ClassCastException rather than being reported as missing.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvTagline;
      TextView tvTagline = ViewBindings.findChildViewById(rootView, id);
      if (tvTagline == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAboutBinding((LinearLayout) rootView, btnBack, tvAppName, tvTagline,
          tvVersion);
    }
    // For a missing tvVersion, this gives package:id/tvVersion.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
