/*
 * Adds a list of shared library references to any descriptor element that extends it.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

/**
 * A descriptor that refers to shared libraries.
 */
public interface ILibraryRefDescriptorPart

    extends Element

{
    ElementType TYPE = new ElementType( ILibraryRefDescriptorPart.class );

    // *** LibraryRefs ***

    @Label( standard = "library references" )
    @Type( base = ILibraryRef.class )
    @XmlListBinding( mappings = @XmlListBinding.Mapping( element = "library-ref", type = ILibraryRef.class ) )

    ListProperty PROP_LIBRARY_REFS = new ListProperty( TYPE, "LibraryRefs" ); //$NON-NLS-1$

    /**
     * Each library-ref child element becomes one ILibraryRef in the list.
     */
    ElementList<ILibraryRef> getLibraryRefs();
}
