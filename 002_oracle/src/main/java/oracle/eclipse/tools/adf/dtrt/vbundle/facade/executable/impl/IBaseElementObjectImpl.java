/*
 * Abstract base for element facades such as GenericAttrImpl; it only ties them to the
 * IBASE_ELEMENT_OBJECT EClass, which each concrete subclass replaces by overriding eStaticClass.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.ExecutablePackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.IBaseElementObject;

import org.eclipse.emf.ecore.EClass;

public abstract class IBaseElementObjectImpl extends IBaseObjectImpl implements IBaseElementObject {
	protected IBaseElementObjectImpl() {
	}

	@Override
	protected EClass eStaticClass() {
		return ExecutablePackage.Literals.IBASE_ELEMENT_OBJECT;
	}

}
