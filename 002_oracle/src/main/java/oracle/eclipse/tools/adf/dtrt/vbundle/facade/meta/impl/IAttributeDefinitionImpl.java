/*
 * Adds read-only, key and source-type-string properties to the variable definition it extends, and
 * is the base for accessor and parameter definitions. Like the other classes here, it stores
 * nothing in fields: each getter reads its MetaPackage feature with eGet, resolving proxies, and
 * each setter writes it with eSet.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IAttributeDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class IAttributeDefinitionImpl extends IVariableDefinitionImpl implements IAttributeDefinition {
	protected IAttributeDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.IATTRIBUTE_DEFINITION;
	}

	@Override
	public boolean isReadOnly() {
		return (Boolean) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__READ_ONLY, true);
	}

	@Override
	public void setReadOnly(boolean newReadOnly) {
		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__READ_ONLY, newReadOnly);
	}

	@Override
	public boolean isKey() {
		// Like the other Boolean getters, this unboxes the eGet result, so the feature must hold a
		// value rather than null.
		return (Boolean) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__KEY, true);
	}

	@Override
	public void setKey(boolean newKey) {
		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__KEY, newKey);
	}

	@Override
	public String getSourceTypeString() {
		return (String) eGet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING, true);
	}

	@Override
	public void setSourceTypeString(String newSourceTypeString) {
		eSet(MetaPackage.Literals.IATTRIBUTE_DEFINITION__SOURCE_TYPE_STRING, newSourceTypeString);
	}

} // IAttributeDefinitionImpl
