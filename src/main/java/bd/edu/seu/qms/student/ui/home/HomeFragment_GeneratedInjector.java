/*
 * Declares the single method that supplies dependencies to a HomeFragment.
 */
package bd.edu.seu.qms.student.ui.home;

public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
