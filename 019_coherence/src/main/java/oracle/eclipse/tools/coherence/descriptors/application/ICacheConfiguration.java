/*
 * A Sapphire model element for a cache configuration reference. Its main value is the text of the
 * bound XML element itself, typed as a Path and checked to name an existing file. A second value
 * holds an override-property attribute on the same element. ICoherenceApplication reaches this
 * element through its implied cache-configuration-ref child.
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import oracle.eclipse.tools.coherence.descriptors.application.internal.ContentAndModelPathsProviderImpl;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.FileSystemResourceType;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.MustExist;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.ValidFileSystemResourceType;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface ICacheConfiguration extends Element 
{
    /**
     * Interface fields are initialised in the order they appear, so TYPE must come before the
     * properties that are built from it.
     */
    ElementType TYPE = new ElementType( ICacheConfiguration.class );

    /**
     * With an empty binding path the value is the element's own text content, not a child element.
     * Validation flags a value that points to a folder or to nothing.
     */
    @Type(base=Path.class)
    @XmlBinding(path="")
    @Label(standard="cache configuration")
    @Service( impl = ContentAndModelPathsProviderImpl.class )
    @ValidFileSystemResourceType(FileSystemResourceType.FILE)
    @MustExist
    @Documentation( content = "The value points to a resource within the archive containing a Coherence cache configuration file." )
    ValueProperty PROP_CACHE_CONFIGURATION_REF = new ValueProperty(TYPE, "CacheConfigurationRef");
    Value<Path> getCacheConfigurationRef();
    /**
     * This overload takes raw text, which the framework converts to a Path; the overload below
     * stores a Path directly.
     */
    void setCacheConfigurationRef(String value);
    void setCacheConfigurationRef(Path value);


    /**
     * The attribute sits on the same element as the path. It has no validation annotations, so any
     * string is accepted.
     */
    @XmlBinding(path="@override-property")
    ValueProperty PROP_CACHE_CONFIGURATION_REF_OVERRIDE = new ValueProperty( TYPE, "CacheConfigurationRefOverride" );

    Value<String> getCacheConfigurationRefOverride();
    void setCacheConfigurationRefOverride(String value );
}
