/*
 * A Sapphire element for a POF configuration reference. Its path value is the text of the bound
 * element and must name an existing file. A second value reads that element's override-property
 * attribute. It is bound under pof-configuration-ref as an implied child of ICoherenceApplication.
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

public interface IPofConfiguration extends Element 
{
    /**
     * TYPE is listed first because the property constants below are built from it during interface
     * initialisation.
     */
    ElementType TYPE = new ElementType( IPofConfiguration.class );

    /**
     * The empty path binds to the element's own text. Validation rejects folders and paths that do
     * not exist, and ContentAndModelPathsProviderImpl is attached as a service.
     */
    @Type(base=Path.class)
    @XmlBinding(path="")
    @Label(standard="POF configuration")
    @Service( impl = ContentAndModelPathsProviderImpl.class )
    @ValidFileSystemResourceType(FileSystemResourceType.FILE)
    @MustExist
    @Documentation( content = "The value points to a resource within the archive containing a Coherence POF configuration file." )
    ValueProperty PROP_POF_CONFIGURATION_REF = new ValueProperty(TYPE, "PofConfigurationRef");
    Value<Path> getPofConfigurationRef();
    /**
     * Text is turned into a Path by the framework; the Path overload below is stored directly.
     */
    void setPofConfigurationRef(String value);
    void setPofConfigurationRef(Path value);

    /**
     * The attribute lives on the same pof-configuration-ref element as the path.
     */
    @XmlBinding(path="@override-property")
    ValueProperty PROP_POF_CONFIGURATION_REF_OVERRIDE = new ValueProperty( TYPE, "PofConfigurationRefOverride" );
    /**
     * Any string is accepted, since no validation is declared for this value.
     */
    Value<String> getPofConfigurationRefOverride();
    void setPofConfigurationRefOverride(String value );
}
