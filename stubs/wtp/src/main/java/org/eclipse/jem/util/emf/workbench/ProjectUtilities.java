/* Stand-in for the Web Tools Platform class of this name: only what the callers use. */
package org.eclipse.jem.util.emf.workbench;

public class ProjectUtilities {
}
