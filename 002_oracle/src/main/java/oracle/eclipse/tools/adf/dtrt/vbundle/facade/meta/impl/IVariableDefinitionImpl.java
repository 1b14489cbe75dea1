/*
 * Adds a Java type string and the owning data control to the named definition, and is the base
 * from which attribute, accessor and parameter definitions inherit both. Both values are EMF
 * features, read through eGet with proxy resolution and written through eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDataControlDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IVariableDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IVariableDefinitionImpl extends INamedDefinitionImpl implements IVariableDefinition {
	protected IVariableDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IVARIABLE_DEFINITION;
	}

	@Override
	public String getJavaTypeString() {
		// The type is held as a plain String; nothing here parses it or checks it against a loaded
		// class.
		return (String) eGet(MetaPackage.Literals.IVARIABLE_DEFINITION__JAVA_TYPE_STRING, true);
	}

	@Override
	public void setJavaTypeString(String newJavaTypeString) {
		eSet(MetaPackage.Literals.IVARIABLE_DEFINITION__JAVA_TYPE_STRING, newJavaTypeString);
	}

	@Override
	public IDataControlDefinition getDataControlDefinition() {
		// Structure and operation definitions each have their own data control feature; this one
		// belongs to variables and every class derived from them.
		return (IDataControlDefinition) eGet(MetaPackage.Literals.IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION, true);
	}

	@Override
	public void setDataControlDefinition(IDataControlDefinition newDataControlDefinition) {
		eSet(MetaPackage.Literals.IVARIABLE_DEFINITION__DATA_CONTROL_DEFINITION, newDataControlDefinition);
	}

} // IVariableDefinitionImpl
