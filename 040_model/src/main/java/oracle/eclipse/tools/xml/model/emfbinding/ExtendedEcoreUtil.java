/*
 * Maps XML element and attribute names to Ecore classes and features through the global EPackage
 * registry and EMF extended metadata. An element's EClass is found by namespace URI, then by the
 * element name with a fixed suffix appended, and getNodeName strips that suffix to go back.
 * Packages that are AbstractDynamicEPackage instances build the EClass from the element name and
 * an IFile instead. Attribute features are looked up on the class found, and text content is
 * recognised by its metadata name.
 */
package oracle.eclipse.tools.xml.model.emfbinding;

import oracle.eclipse.tools.xml.model.dynpkg.AbstractDynamicEPackage;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.ExtendedMetaData;

public final class ExtendedEcoreUtil
{
    public static final ExtendedEcoreUtil INSTANCE = new ExtendedEcoreUtil();

    public EClass findEClassForElement( final String nodeName, final String uri )
    {
        // Returns null when no package is registered for the URI.
        final EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage( uri );

        if ( ePackage != null )
        {
            return findEClassForElement( nodeName, ePackage );
        }

        return null;
    }

    public EClass findEClassForElement( final IFile file, final String nodeName, final String uri )
    {
        final EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage( uri );

        final EClass eClass;

        if ( ePackage != null )
        {
            // Dynamic packages generate the class from the element name and the file; every other
            // registered package falls back to the suffix-based lookup below.
            if (ePackage instanceof AbstractDynamicEPackage){
                eClass = ((AbstractDynamicEPackage)ePackage).generateEClass(nodeName, file);
            } else {
                return findEClassForElement( nodeName, ePackage );
            }
        }
        else
        {
            eClass = null;
        }

        return eClass;
    }

    /**
     * Searches the given EPackage for the EClass of the element with the given name.
     */
    public EClass findEClassForElement( final String nodeName,
                                                    final EPackage ePackage )
    {
        final ExtendedMetaData extMd = ExtendedMetaData.INSTANCE;
        // Types are registered under the suffixed name, so element "foo" is looked up as
        // "foo_._type"; a classifier that is found but is not an EClass yields null.
        final EClassifier type = extMd.getType( ePackage, getAnnotationName( nodeName ) );

        if ( type instanceof EClass )
        {
            return (EClass) type;
        }

        return null;
    }
    
    public EStructuralFeature getFeature(final IFile file, final String uri, final String tagName, final String attrName ) {
        final EClass eClass = findEClassForElement( file, tagName, uri );
        if ( eClass != null ) {
            // A null namespace asks extended metadata for the attribute by name with no namespace;
            // the result is null when the element's class is not found.
            return ExtendedMetaData.INSTANCE.getAttribute( eClass, null, attrName );
        }
        return null;
    }

    public EStructuralFeature getFeature(final String uri, final String tagName, final String attrName ) {
        final EClass eClass = findEClassForElement( tagName, uri );
        if ( eClass != null ) {
            return ExtendedMetaData.INSTANCE.getAttribute( eClass, null, attrName );
        }
        return null;
    }

    
    
    public String getAnnotationName( final String elementName )
    {
        return elementName + ECLASS_ELEMENT_NAME_SUFFIX;
    }

    public String getNodeName( final EClass eClass )
    {
        String nodeName = ExtendedMetaData.INSTANCE.getName( eClass );

        if ( nodeName != null && nodeName.endsWith( ECLASS_ELEMENT_NAME_SUFFIX ) )
        {
            // Cuts at the first "_._", so "foo_._type" gives "foo"; names without the suffix, and
            // null, are returned unchanged.
            nodeName = nodeName.substring( 0, nodeName.indexOf( "_._" ) );
        }

        return nodeName;
    }

    public String getNamespaceUri( EClass tag )
    {
        return tag.getEPackage().getNsURI();
    }
    
    public  EStructuralFeature getTextContentFeature( final EClass eClass )
    {
		EStructuralFeature found = null;

		// Scans inherited features too, in getEAllStructuralFeatures order, and returns the first
		// one whose metadata name marks XML text content; null if there is none.
		for ( final EStructuralFeature eStructuralFeature : eClass.getEAllStructuralFeatures() )
        {
			if ( isTextContentFeature( eStructuralFeature ) )
            {
				found = eStructuralFeature;
				break;
			}
        }

		return found;
	}

    public boolean isTextContentFeature( final EStructuralFeature feature )
    {
        return "ecore.xml.type:text".equals( ExtendedMetaData.INSTANCE.getName( feature ) );
    }


    // Suffix appended to an element name to form its EClass annotation name
    public static final String ECLASS_ELEMENT_NAME_SUFFIX = "_._type";
}
