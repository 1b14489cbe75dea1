package oracle.eclipse.tools.xml.model.emfbinding;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * An interface which can create a proxy-ish EStore. The store is
 * used as backing storage for an EObject to be returned.
 */
public interface EStoreFactory<STORETYPE> 
{
	/**
	 * Creates a new EStore using the underlying STORETYPE.
	 * 
	 * @param eclass expected EClass for the underlying EStore.
	 * @param innerobj storage for the instance object.
	 * @return backing store.
	 */
	public <T extends STORETYPE> InternalEObject.EStore createEStore( EClass eclass, T innerobj );

	/**
	 * Creates a new EObject using the underlying STORETYPE.
	 * 
	 * @param eclass expected EClass for the underlying EStore.
	 * @param innerobj storage for the instance object.
	 * @return the EObject.
	 */
	public <T extends STORETYPE> EObject createEObject( EClass eclass, T innerobj );

    /**
     * Creates a new EObject using the underlying STORETYPE.
     * 
     * @param innerobj storage for the instance object.
     * @return the EObject.
     */
    public <T extends STORETYPE> EObject createEObject( T innerobj );
	
    /**
     * Retrieve an eobject if one already exists for this value without
     * creating it if it does not exist.
     * 
     * @param innerObj storage for the instance object.
     */
    public <T extends STORETYPE> EObject getExistingEObject( T innerObj );
	
	/**
	 * Retrieves an EObject using the underlying STORETYPE.
	 * 
	 * @param eclass expected EClass for the underlying EStore.
	 * @param innerobj storage for the instance object.
	 * @return the EObject.
	 */
	public <T extends STORETYPE> EObject getEObject( EClass eclass, T innerobj );

    /**
     * Retrieves an EObject using the underlying STORETYPE.
     * 
     * @param data storage for the instance object.
     * @return the EObject.
     */
    public <T extends STORETYPE> EObject getEObject( T data );
    
	/**
	 * Creates an EObject without an underlying resource. This is used for resolving
	 * objects within expressions which are not yet inserted into the document.
	 * 
	 * @param eclass class of object to retrieve.
	 */
	public EObject createUnboundEObject( final EClass eclass );

    /**
     * Creates an EObject without an underlying resource. This is used for resolving
     * objects within expressions which are not yet inserted into the document.
     * 
     * @param uri namespace URI
     * @param type element name
     */
    public EObject createUnboundEObject( final String uri, final String type );
	/**
	 * Creates a resource to place the given XML objects in.
	 * 
	 * @param rset parent resource set.
	 */
	public Resource createResource( ResourceSet rset );
	
	/**
	 * Named null constant, passed where a factory call takes no resource set, so the intent is
	 * visible at the call site.
	 */
	public static final ResourceSet NO_RESOURCESET = null;

    /**
     * Retrieves the EClass for the given type.
     * 
     * @param uri namespace URI
     * @param type element name
     */
    public EClass getEClass( final String uri, final String type );
}
