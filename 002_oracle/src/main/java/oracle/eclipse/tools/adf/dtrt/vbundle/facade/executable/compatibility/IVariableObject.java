/*
 * Declares a variable object type here that adds no members to the object-level variable object
 * interface.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;



public interface IVariableObject extends oracle.eclipse.tools.adf.dtrt.object.IVariableObject {
}
