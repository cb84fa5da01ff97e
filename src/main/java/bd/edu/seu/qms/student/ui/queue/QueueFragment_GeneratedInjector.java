package bd.edu.seu.qms.student.ui.queue;

// Hilt entry point that injects members into QueueFragment.
public interface QueueFragment_GeneratedInjector {
  /**
   * Called on attach; injected fields are unset until this runs.
   */
  void injectQueueFragment(QueueFragment queueFragment);
}
