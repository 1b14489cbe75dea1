/*
 * Declares a binding type here that adds no members to the object-level binding interface.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;



public interface IBinding  extends oracle.eclipse.tools.adf.dtrt.object.IBinding {
}
