package bd.edu.seu.qms.student.ui.queue;

// Hilt entry point that injects members into DepartmentDetailBottomSheet.
public interface DepartmentDetailBottomSheet_GeneratedInjector {
  /**
   * Called on attach; injected fields are unset until this runs.
   */
  void injectDepartmentDetailBottomSheet(DepartmentDetailBottomSheet departmentDetailBottomSheet);
}
