/*
 * Declares the single method that supplies dependencies to a MainActivity.
 */
package bd.edu.seu.qms.student.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
