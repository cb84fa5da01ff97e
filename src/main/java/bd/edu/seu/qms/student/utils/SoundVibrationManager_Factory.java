/*
 * Supplies SoundVibrationManager instances to Dagger: get takes a Context from the provider and
 * passes it to newInstance, which calls the constructor, so each get builds a new manager.
 */
package bd.edu.seu.qms.student.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory: constructs SoundVibrationManager with its constructor dependency.
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SoundVibrationManager_Factory implements Factory<SoundVibrationManager> {
  private final Provider<Context> contextProvider;

  public SoundVibrationManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SoundVibrationManager get() {
    // The Context is fetched on each call rather than in the constructor, so the provider is not
    // used until an instance is requested.
    return newInstance(contextProvider.get());
  }

  public static SoundVibrationManager_Factory create(Provider<Context> contextProvider) {
    return new SoundVibrationManager_Factory(contextProvider);
  }

  public static SoundVibrationManager newInstance(Context context) {
    return new SoundVibrationManager(context);
  }
}
