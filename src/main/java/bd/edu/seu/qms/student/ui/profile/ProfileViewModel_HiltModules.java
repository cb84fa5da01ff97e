/*
 * Registers ProfileViewModel under one class key in two Dagger map multibindings: BindsModule maps
 * the key to the ViewModel instance, and KeyModule maps the same key to a constant true flag.
 */
package bd.edu.seu.qms.student.ui.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

// Hilt key and binding modules for ProfileViewModel.
public final class ProfileViewModel_HiltModules {
  private ProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    public abstract ViewModel binds(ProfileViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileViewModel.class)
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      // The value is constant, so this entry records only that the key is present.
      return true;
    }
  }
}
