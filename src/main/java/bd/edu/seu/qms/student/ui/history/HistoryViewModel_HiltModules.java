/*
 * Adds HistoryViewModel to two class-keyed multibound maps. KeyModule stores a true marker under
 * HistoryViewModel's class, and BindsModule stores the injected HistoryViewModel, typed as
 * ViewModel, under that same key.
 */
package bd.edu.seu.qms.student.ui.history;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class HistoryViewModel_HiltModules {
  /**
   * Private constructors keep the outer holder and both module classes from being instantiated.
   */
  private HistoryViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(HistoryViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(HistoryViewModel.class)
    public abstract ViewModel binds(HistoryViewModel vm);
  }
}
