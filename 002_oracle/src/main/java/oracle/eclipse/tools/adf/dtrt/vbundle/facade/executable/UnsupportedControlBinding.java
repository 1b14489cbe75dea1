/*
 * A control binding and compatibility binding that declares no members of its own.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.compatibility.IBinding;

public interface UnsupportedControlBinding extends IControlBinding, IBinding {

}
