/*
 * Interface with one method that takes an SEUApplication and returns nothing.
 */
package bd.edu.seu.qms.student;

public interface SEUApplication_GeneratedInjector {
  void injectSEUApplication(SEUApplication seuApplication);
}
