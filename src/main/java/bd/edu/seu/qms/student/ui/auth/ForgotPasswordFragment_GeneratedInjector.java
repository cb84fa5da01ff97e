/*
 * Declares the single injection method for a ForgotPasswordFragment instance.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface ForgotPasswordFragment_GeneratedInjector {
  void injectForgotPasswordFragment(ForgotPasswordFragment forgotPasswordFragment);
}
