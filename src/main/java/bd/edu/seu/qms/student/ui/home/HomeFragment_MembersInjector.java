/*
 * Fills HomeFragment's soundVibrationManager field from a SoundVibrationManager provider. create
 * or the constructor stores the provider. injectMembers then fetches a value from it and passes it
 * to the static injectSoundVibrationManager, which writes the field directly.
 */
package bd.edu.seu.qms.student.ui.home;

import bd.edu.seu.qms.student.utils.SoundVibrationManager;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<SoundVibrationManager> soundVibrationManagerProvider;

  public HomeFragment_MembersInjector(
      Provider<SoundVibrationManager> soundVibrationManagerProvider) {
    this.soundVibrationManagerProvider = soundVibrationManagerProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<SoundVibrationManager> soundVibrationManagerProvider) {
    return new HomeFragment_MembersInjector(soundVibrationManagerProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // Asks the provider for a value on every call, so each injected fragment gets whatever the
    // provider returns at that moment.
    injectSoundVibrationManager(instance, soundVibrationManagerProvider.get());
  }

  public static void injectSoundVibrationManager(HomeFragment instance,
      SoundVibrationManager soundVibrationManager) {
    // A direct field write, so the field must be visible from this package and not private.
    instance.soundVibrationManager = soundVibrationManager;
  }
}
