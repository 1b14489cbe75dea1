/*
 * Holds a generic attribute's name and type as two string features of the GENERIC_ATTR EClass,
 * read and written reflectively with eGet and eSet, and supplies no icon.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.util.ImageManager;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.GenericAttr;

import org.eclipse.emf.ecore.EClass;

public class GenericAttrImpl extends IBaseElementObjectImpl implements GenericAttr {
	protected GenericAttrImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.GENERIC_ATTR;
	}

	@Override
	public String getName() {
		return (String) eGet(ExecutablePackage.Literals.GENERIC_ATTR__NAME, true);
	}

	@Override
	public void setName(String newName) {
		eSet(ExecutablePackage.Literals.GENERIC_ATTR__NAME, newName);
	}

	@Override
	public String getType() {
		return (String) eGet(ExecutablePackage.Literals.GENERIC_ATTR__TYPE, true);
	}

	@Override
	public void setType(String newType) {
		eSet(ExecutablePackage.Literals.GENERIC_ATTR__TYPE, newType);
	}
	
	@Override
	public ImageManager.IImageData getImageData() {
		// Returns null instead of falling back to a default icon, unlike the executable facade.
		return null;
	}
	
}
