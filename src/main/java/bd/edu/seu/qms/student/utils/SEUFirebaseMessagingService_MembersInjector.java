/*
 * Fills the apiService and tokenManager fields of an already constructed
 * SEUFirebaseMessagingService. injectMembers draws one value from each provider and hands it to
 * the matching static setter. The setters also work on their own when a caller already holds the
 * dependencies.
 */
package bd.edu.seu.qms.student.utils;

import bd.edu.seu.qms.student.api.ApiService;

import dagger.MembersInjector;

import javax.inject.Provider;

// Dagger members injector: sets the injected fields on SEUFirebaseMessagingService.
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SEUFirebaseMessagingService_MembersInjector implements MembersInjector<SEUFirebaseMessagingService> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public SEUFirebaseMessagingService_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  public static MembersInjector<SEUFirebaseMessagingService> create(
      Provider<ApiService> apiServiceProvider, Provider<TokenManager> tokenManagerProvider) {
    return new SEUFirebaseMessagingService_MembersInjector(apiServiceProvider, tokenManagerProvider);
  }

  // Each call asks both providers again, so injecting the same service twice can replace its
  // fields with different instances, depending on how the providers are scoped.
  @Override
  public void injectMembers(SEUFirebaseMessagingService instance) {
    injectApiService(instance, apiServiceProvider.get());
    injectTokenManager(instance, tokenManagerProvider.get());
  }

  public static void injectApiService(SEUFirebaseMessagingService instance, ApiService apiService) {
    // This is a direct field write, so apiService must stay visible to this package and cannot be
    // private in SEUFirebaseMessagingService.
    instance.apiService = apiService;
  }

  public static void injectTokenManager(SEUFirebaseMessagingService instance,
      TokenManager tokenManager) {
    instance.tokenManager = tokenManager;
  }
}
