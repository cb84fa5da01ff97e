/*
 * Declares the single injection method for a LoginFragment instance.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
