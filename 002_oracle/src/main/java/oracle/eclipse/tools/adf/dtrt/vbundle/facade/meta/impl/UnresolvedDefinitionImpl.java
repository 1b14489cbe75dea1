/*
 * Stands in for a definition that could not be resolved: it keeps a name, a full name, a parent
 * and an integer type, and always reports itself as unresolved. Each setter just assigns a plain
 * field. Reading or writing properties, or setting a decorated object, throws
 * UnsupportedOperationException. Callers should therefore check isResolved before touching those
 * members.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl;

import java.util.Hashtable;

import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.IDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.MetaPackage;
import oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.UnresolvedDefinition;

import org.eclipse.emf.ecore.EClass;

/**
 * 
 * An implementation of the model object '
 * <em><b>IUnresolved Definition</b></em>'. <p> The following features are
 * implemented: <ul> <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade
 * .meta.impl.UnresolvedDefinitionImpl#getDefinitionParent <em>Definition
 * Parent</em>}</li> <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade
 * .meta.impl.UnresolvedDefinitionImpl#getName <em>Name</em>}</li> <li>{@link
 * oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl
 * .UnresolvedDefinitionImpl#getFullName <em>Full Name</em>}</li> <li>{@link
 * oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl
 * .UnresolvedDefinitionImpl#getProperties <em>Properties</em>}</li> <li>{@link
 * oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl
 * .UnresolvedDefinitionImpl#isResolved <em>Resolved</em>}</li> <li>{@link
 * oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl
 * .UnresolvedDefinitionImpl#getDecoratedObject <em>Decorated Object</em>}
 * </li> <li>{@link oracle.eclipse.tools.adf.dtrt.vbundle.facade.meta.impl
 * .UnresolvedDefinitionImpl#getDefinitionType <em>Definition Type</em>}</li>
 * </ul> </p>
 * 
 */
public class UnresolvedDefinitionImpl extends INamedDefinitionImpl implements UnresolvedDefinition {
    /**
     * The cached value of the '{@link #getDefinitionType() <em>Definition Type</em>}' attribute.
     * 
     * @see #getDefinitionType()
     */
    private int definitionType;
    /**
     * Stored separately from name; nothing here derives it from name and parent, so callers must
     * keep the two consistent.
     */
    private String fullName;
    private String name;
    /**
     * A plain reference set only through setDefinitionParent; no back-link to this object is kept
     * here.
     */
    private IDefinition definitionParent;

    /**
     * Protected, so instances come from subclasses or from code in this package rather than from
     * arbitrary callers.
     */
    protected UnresolvedDefinitionImpl() {
        super();
    }

    @Override
    protected EClass eStaticClass() {
        // Ties this class to its EMF meta class, so reflective feature lookups see the
        // unresolved-definition model.
        return MetaPackage.Literals.UNRESOLVED_DEFINITION;
    }

    @Override
    public IDefinition getDefinitionParent() {
        return definitionParent;
    }

    @Override
    public void setDefinitionParent(IDefinition newDefinitionParent) {
        definitionParent = newDefinitionParent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String newName) {
        name = newName;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public void setFullName(String newFullName) {
        fullName = newFullName;
    }

    @Override
    public Hashtable getProperties() {
        // Throws rather than returning an empty table, so code that walks properties must skip
        // unresolved definitions first.
        throw new UnsupportedOperationException("UnresolvedDefinition has no properties");
    }

    @Override
    public void setProperties(Hashtable newProperties) {
        throw new UnsupportedOperationException("UnresolvedDefinition is not writable");
    }

    @Override
    public boolean isResolved() {
        // Constant false whatever the fields hold, which lets callers tell this placeholder apart
        // from a resolved definition.
        return false;
    }

    @Override
    public Object getProperty(String propertyName) {
        throw new UnsupportedOperationException("UnresolvedDefinition has no properties");
    }

    @Override
    public Object getDecoratedObject() {
        // There is no underlying object, and setDecoratedObject throws, so this stays null for the
        // object's whole life.
        return null;
    }

    @Override
    public void setDecoratedObject(Object newDecoratedObject) {
        throw new UnsupportedOperationException("UnresolvedDefinition is not writable");
    }

    @Override
    public int getDefinitionType() {
        // Holds 0 until setDefinitionType is called.
        return definitionType;
    }

    @Override
    public void setDefinitionType(int newDefinitionType) {
        definitionType = newDefinitionType;
    }
}
