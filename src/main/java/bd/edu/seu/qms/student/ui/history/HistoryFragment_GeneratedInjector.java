/*
 * Declares the single injection method for a HistoryFragment instance.
 */
package bd.edu.seu.qms.student.ui.history;

public interface HistoryFragment_GeneratedInjector {
  void injectHistoryFragment(HistoryFragment historyFragment);
}
