/*
 * Declares the single method that supplies dependencies to a SplashActivity.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
