/*
 * Gives definitions a name, a full name, a parent definition and a Hashtable of properties, all
 * kept as EMF features behind eGet and eSet, and adds the resolved check. It is the common base
 * for data control, structure, operation and variable definitions. Each of these inherits both the
 * naming features and the resolution rule, which is based on the decorated object.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.executable.impl.UnresolvedDtrtNamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.INamedDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;

import org.eclipse.emf.ecore.EClass;

public class INamedDefinitionImpl extends IDefinitionImpl implements INamedDefinition {
	protected INamedDefinitionImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MetaPackage.Literals.INAMED_DEFINITION;
	}

	@Override
	public IDefinition getDefinitionParent() {
		// The parent can be any IDefinition, not only a named one, and because eGet is called with
		// resolve set to true, a proxy is resolved before it is returned.
		return (IDefinition) eGet(MetaPackage.Literals.INAMED_DEFINITION__DEFINITION_PARENT, true);
	}

	@Override
	public void setDefinitionParent(IDefinition newDefinitionParent) {
		eSet(MetaPackage.Literals.INAMED_DEFINITION__DEFINITION_PARENT, newDefinitionParent);
	}

	@Override
	public String getName() {
		return (String) eGet(MetaPackage.Literals.INAMED_DEFINITION__NAME, true);
	}

	@Override
	public void setName(String newName) {
		eSet(MetaPackage.Literals.INAMED_DEFINITION__NAME, newName);
	}

	@Override
	public String getFullName() {
		return (String) eGet(MetaPackage.Literals.INAMED_DEFINITION__FULL_NAME, true);
	}

	@Override
	public void setFullName(String newFullName) {
		eSet(MetaPackage.Literals.INAMED_DEFINITION__FULL_NAME, newFullName);
	}

	@Override
	public Hashtable getProperties() {
		return (Hashtable) eGet(MetaPackage.Literals.INAMED_DEFINITION__PROPERTIES, true);
	}

	@Override
	public void setProperties(Hashtable newProperties) {
		eSet(MetaPackage.Literals.INAMED_DEFINITION__PROPERTIES, newProperties);
	}

	// A definition is unresolved when it decorates an UnresolvedDtrtNamedDefinition
	@Override
	public boolean isResolved() {
		// A null decorated object is not an UnresolvedDtrtNamedDefinition, so a definition that
		// has none set counts as resolved.
		return !(getDecoratedObject() instanceof UnresolvedDtrtNamedDefinition);
	}

	@Override
	public Object getProperty(String propertyName) {
		throw new UnsupportedOperationException();
	}

} // INamedDefinitionImpl
