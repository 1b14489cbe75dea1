package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility;

import oracle.eclipse.tools.adf.dtrt.object.IBindingObject;

/**
 * Marker type with no members; executables are typed as page definition children.
 */
public interface IExecutable extends IBindingObject {
}
