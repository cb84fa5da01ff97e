package bd.edu.seu.qms.student.ui.profile;

// Hilt entry point that injects members into AboutFragment.
public interface AboutFragment_GeneratedInjector {
  /**
   * Called by the Hilt fragment base once the fragment attaches, before its injected fields are
   * read.
   */
  void injectAboutFragment(AboutFragment aboutFragment);
}
