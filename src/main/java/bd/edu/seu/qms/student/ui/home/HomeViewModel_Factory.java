/*
 * Builds HomeViewModel instances from two providers, one for Repository and one for TokenManager.
 * The constructor or create stores the providers. Each get resolves both of them and passes the
 * results to newInstance, which calls the HomeViewModel constructor with the repository first and
 * the token manager second.
 */
package bd.edu.seu.qms.student.ui.home;

import bd.edu.seu.qms.student.data.Repository;
import bd.edu.seu.qms.student.utils.TokenManager;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<Repository> repositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public HomeViewModel_Factory(Provider<Repository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are queried on every get call, so this factory caches nothing itself.
    return newInstance(repositoryProvider.get(), tokenManagerProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<Repository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new HomeViewModel_Factory(repositoryProvider, tokenManagerProvider);
  }

  // Lets a caller that already holds both dependencies build a HomeViewModel without going through
  // any provider.
  public static HomeViewModel newInstance(Repository repository, TokenManager tokenManager) {
    return new HomeViewModel(repository, tokenManager);
  }
}
