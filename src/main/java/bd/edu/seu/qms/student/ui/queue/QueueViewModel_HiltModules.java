/*
 * Puts QueueViewModel into two class-keyed Dagger maps: BindsModule supplies the ViewModel itself
 * for the key, and KeyModule supplies a constant true for the same key.
 */
package bd.edu.seu.qms.student.ui.queue;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

// Hilt key and binding modules for QueueViewModel.
public final class QueueViewModel_HiltModules {
  private QueueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QueueViewModel.class)
    public abstract ViewModel binds(QueueViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QueueViewModel.class)
    @SuppressWarnings("deprecation")
    public static boolean provide() {
      return true;
    }
  }
}
