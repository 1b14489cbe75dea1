/*
 * Models one shared library reference: a required library name, optional specification and
 * implementation versions held as plain text, and an exact match flag, each bound to its own child
 * element.
 */
package oracle.eclipse.tools.weblogic.descriptors;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * A reference to a shared library (library-ref).
 */
public interface ILibraryRef

    extends Element

{
    ElementType TYPE = new ElementType( ILibraryRef.class );

    // *** LibraryName ***

    @Label( standard = "library name" )
    @XmlBinding( path = "library-name" )
    @Required

    ValueProperty PROP_LIBRARY_NAME = new ValueProperty( TYPE, "LibraryName" ); //$NON-NLS-1$

    /**
     * Only the name is Required, so a reference that names just the library is complete.
     */
    Value<String> getLibraryName();
    void setLibraryName( String value );

    // *** SpecificationVersion ***

    @Label( standard = "specification version" )
    @XmlBinding( path = "specification-version" )

    ValueProperty PROP_SPECIFICATION_VERSION = new ValueProperty( TYPE, "SpecificationVersion" ); //$NON-NLS-1$

    /**
     * Versions are kept as strings; nothing here parses or compares them.
     */
    Value<String> getSpecificationVersion();
    void setSpecificationVersion( String value );

    // *** ImplementationVersion ***

    @Label( standard = "implementation version" )
    @XmlBinding( path = "implementation-version" )

    ValueProperty PROP_IMPLEMENTATION_VERSION = new ValueProperty( TYPE, "ImplementationVersion" ); //$NON-NLS-1$

    /**
     * Like the specification version, this one is optional and may be left empty.
     */
    Value<String> getImplementationVersion();
    void setImplementationVersion( String value );

    // *** ExactMatchRequired ***

    @Label( standard = "exact match required" )
    @Type( base = Boolean.class )
    @XmlBinding( path = "exact-match" )
    @DefaultValue( text = "false" )

    ValueProperty PROP_EXACT_MATCH_REQUIRED = new ValueProperty( TYPE, "ExactMatchRequired" ); //$NON-NLS-1$

    /**
     * Bound to exact-match, not to a name matching the property; when that element is missing the
     * value falls back to false.
     */
    Value<Boolean> getExactMatchRequired();
    void setExactMatchRequired( String value );
    void setExactMatchRequired( Boolean value );
}
