/*
 * Declares an executable type here that adds no members to the object-level executable interface.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;



public interface IExecutable extends oracle.eclipse.tools.adf.dtrt.object.IExecutable {
}
