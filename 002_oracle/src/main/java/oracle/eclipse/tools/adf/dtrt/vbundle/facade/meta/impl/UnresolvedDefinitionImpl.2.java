package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.UnresolvedDefinition;

import org.eclipse.emf.ecore.EClass;

/**
 * Placeholder for a definition that could not be resolved; name, full name, parent and type can be
 * set, but properties and the decorated object cannot.
 */
public class UnresolvedDefinitionImpl extends INamedDefinitionImpl
    implements UnresolvedDefinition {
	/**
	 * The cached value of the '{@link #getDefinitionType() <em>Definition Type</em>}' attribute.
	 * @see #getDefinitionType()
	 */
	private int definitionType;

	/**
	 * The cached value of the '{@link #getFullName() <em>Full Name</em>}' attribute.
	 * @see #getFullName()
	 */
	private String fullName;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 * @see #getName()
	 */
	private String name;

	/**
	 * The cached value of the '{@link #getDefinitionParent() <em>Definition Parent</em>}' reference.
	 * @see #getDefinitionParent()
	 */
	private IDefinition definitionParent;

	/**
	 * Protected so instances come from the factory.
	 */
	protected UnresolvedDefinitionImpl() { super(); }

	@Override
    protected EClass eStaticClass() {
		return MetaPackage.Literals.UNRESOLVED_DEFINITION;
	}

	public IDefinition getDefinitionParent() {
		return definitionParent;
	}

	/**
	 * Plain field store; no notification is sent to listeners.
	 */
	public void setDefinitionParent(IDefinition newDefinitionParent) {
		definitionParent = newDefinitionParent;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		name = newName;
	}

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String newFullName) {
		fullName = newFullName;
	}

	public Hashtable getProperties() {
		// Callers must check isResolved first; reading properties of an unresolved definition
		// throws instead of returning null or an empty table.
		throw new UnsupportedOperationException("UnresolvedDefinition has no properties");
	}

	public void setProperties(Hashtable newProperties) {
		throw new UnsupportedOperationException("UnresolvedDefinition is not writable");
	}

	public boolean isResolved() {
		// Always false, which is what callers test before using properties.
		return false;
	}

	public Object getProperty(String propertyName) {
		// Throws for every name, even though an unresolved definition has nothing to look up.
		throw new UnsupportedOperationException("UnresolvedDefinition has no properties");
	}

	/**
	 * An unresolved definition has no decorated object.
	 */
	public Object getDecoratedObject() {
		// Reading returns null, while setDecoratedObject below throws.
		return null;
	}

	public void setDecoratedObject(Object newDecoratedObject) {
		throw new UnsupportedOperationException("UnresolvedDefinition is not writable");
	}

	public int getDefinitionType() {
		return definitionType;
	}

	public void setDefinitionType(int newDefinitionType) {
		// Any int is kept as is; no range check is made here.
		definitionType = newDefinitionType;
	}

} //UnresolvedDefinitionImpl
