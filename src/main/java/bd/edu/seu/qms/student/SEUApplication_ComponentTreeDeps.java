/*
 * Empty final class: it declares no fields, methods or constructors of its own.
 */
package bd.edu.seu.qms.student;

public final class SEUApplication_ComponentTreeDeps {
}
