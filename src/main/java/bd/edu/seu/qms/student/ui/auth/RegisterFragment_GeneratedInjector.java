/*
 * Declares the single injection method for a RegisterFragment instance.
 */
package bd.edu.seu.qms.student.ui.auth;

public interface RegisterFragment_GeneratedInjector {
  void injectRegisterFragment(RegisterFragment registerFragment);
}
