/*
 * Declares only its EMF class and supplies no image data; it defines no features of its own here.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessors;

import org.eclipse.emf.ecore.EClass;

public class ICtrlHierTypeAccessorsImpl extends IBaseObjectImpl implements
		ICtrlHierTypeAccessors {

	protected ICtrlHierTypeAccessorsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSORS;
	}

	@Override
	public ImageManager.IImageData getImageData() {
		return null;
	}

}
