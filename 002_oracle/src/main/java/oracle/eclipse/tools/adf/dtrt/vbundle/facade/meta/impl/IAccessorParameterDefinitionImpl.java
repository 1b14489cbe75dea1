/*
 * Marks an accessor used as a parameter: it adds no features and only reports its own EClass, so
 * EMF classifies it apart from plain accessors while it keeps every inherited accessor, attribute
 * and variable property.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAccessorParameterDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IAccessorParameterDefinitionImpl extends IAccessorDefinitionImpl implements IAccessorParameterDefinition {
	protected IAccessorParameterDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IACCESSOR_PARAMETER_DEFINITION;
	}

} // IAccessorParameterDefinitionImpl
