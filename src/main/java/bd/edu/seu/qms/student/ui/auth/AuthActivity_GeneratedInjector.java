/*
 * Declares the single method that supplies dependencies to an AuthActivity.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface AuthActivity_GeneratedInjector {
  void injectAuthActivity(AuthActivity authActivity);
}
