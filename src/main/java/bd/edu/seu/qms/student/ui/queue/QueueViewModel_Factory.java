/*
 * Builds QueueViewModel for Dagger: get asks the provider for a Repository and passes it to
 * newInstance, which calls the constructor, so each get call returns a new ViewModel.
 */
package bd.edu.seu.qms.student.ui.queue;

import bd.edu.seu.qms.student.data.Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory: constructs QueueViewModel with its constructor dependency.
public final class QueueViewModel_Factory implements Factory<QueueViewModel> {
  private final Provider<Repository> repositoryProvider;

  public QueueViewModel_Factory(Provider<Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public QueueViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static QueueViewModel_Factory create(Provider<Repository> repositoryProvider) {
    return new QueueViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes the Repository directly, so a caller that already holds one needs no provider.
   */
  public static QueueViewModel newInstance(Repository repository) {
    return new QueueViewModel(repository);
  }
}
