package bd.edu.seu.qms.student.ui.profile;

// Hilt entry point that injects members into ProfileFragment.
public interface ProfileFragment_GeneratedInjector {
  /**
   * Called by the Hilt fragment base on attach, so injected fields exist only after that point.
   */
  void injectProfileFragment(ProfileFragment profileFragment);
}
