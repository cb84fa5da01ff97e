/*
 * Declares the single injection method for a ResetPasswordFragment instance.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface ResetPasswordFragment_GeneratedInjector {
  void injectResetPasswordFragment(ResetPasswordFragment resetPasswordFragment);
}
