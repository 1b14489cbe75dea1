/*
 * Combines this package's executable type with the object-level iterator binding interface, adding
 * no members.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;

public interface IIteratorBinding extends IExecutable, oracle.eclipse.tools.adf.dtrt.object.IIteratorBinding {
}
