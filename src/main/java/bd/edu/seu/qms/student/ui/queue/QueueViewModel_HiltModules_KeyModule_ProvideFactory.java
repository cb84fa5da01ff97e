/*
 * Wraps KeyModule.provide as a Factory<Boolean>: create hands out one shared instance, and get
 * boxes the true returned by the static provide.
 */
package bd.edu.seu.qms.student.ui.queue;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QueueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QueueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  @SuppressWarnings("deprecation")
  public static boolean provide() {
    return QueueViewModel_HiltModules.KeyModule.provide();
  }

  // The nested holder builds the shared instance on the first create call, and class
  // initialization ensures it is built only once.
  private static final class InstanceHolder {
    private static final QueueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QueueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
