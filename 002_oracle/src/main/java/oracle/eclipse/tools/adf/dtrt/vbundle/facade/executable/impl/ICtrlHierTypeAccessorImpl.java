/*
 * Stores an accessor name and a folder label for a hierarchy type accessor, each read and written
 * reflectively through EMF eGet and eSet on the ICTRL_HIER_TYPE_ACCESSOR features.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ICtrlHierTypeAccessor;

import org.eclipse.emf.ecore.EClass;

public class ICtrlHierTypeAccessorImpl extends IBaseElementObjectImpl
		implements ICtrlHierTypeAccessor {

	protected ICtrlHierTypeAccessorImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR;
	}

	/**
	 * Reads pass resolve as true, so proxies are resolved before the value is cast to String.
	 */
	@Override
	public String getAccName() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME,
				true);
	}

	@Override
	public void setAccName(String newAccName) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__ACC_NAME,
				newAccName);
	}

	@Override
	public String getFolderLabel() {
		return (String) eGet(
				ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL,
				true);
	}

	@Override
	public void setFolderLabel(String newFolderLabel) {
		eSet(ExecutablePackage.Literals.ICTRL_HIER_TYPE_ACCESSOR__FOLDER_LABEL,
				newFolderLabel);
	}

	/**
	 * Returns null, so this element supplies no image data of its own.
	 */
	@Override
	public ImageManager.IImageData getImageData() {
		return null;
	}

}
