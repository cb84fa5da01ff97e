package bd.edu.seu.qms.student.utils;

// Hilt entry point that injects members into SEUFirebaseMessagingService.
public interface SEUFirebaseMessagingService_GeneratedInjector {
  /**
   * Called from the Hilt service base, so the injected fields are set before service callbacks use
   * them.
   */
  void injectSEUFirebaseMessagingService(SEUFirebaseMessagingService seuFirebaseMessagingService);
}
