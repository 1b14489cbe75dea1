/*
 * The root model for the coherence-application.xml descriptor, whose root element is bound through
 * ApplicationRootElementController. It carries a version attribute with a validator and a
 * default-value service. It has two implied children for the cache and POF configuration
 * references. It also has two optional children for a lifecycle listener and a configurable cache
 * factory, each reached through a handle.
 */
package oracle.eclipse.tools.coherence.descriptors.application;

import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionValidator;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementHandle;
import org.eclipse.sapphire.ElementProperty;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlRootBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@CustomXmlRootBinding( ApplicationRootElementController.class )
public interface ICoherenceApplication extends Element
{
    ElementType TYPE = new ElementType( ICoherenceApplication.class );

    // *** Version ***
    String DESCRIPTOR_FILE_NAME = "coherence-application.xml";
    /**
     * This gives "META-INF/coherence-application.xml", the descriptor's location inside an
     * archive.
     */
    String DESCRIPTOR_PATH = "META-INF/" + DESCRIPTOR_FILE_NAME;

    /**
     * The validator and the default provider are attached as services. PossibleValues offers the
     * three listed versions as choices, but because its invalid severity is OK, an unlisted
     * version is not reported by that annotation. Any check is left to CoherenceVersionValidator.
     */
    @ Services 
    (
        value =
        {
            @Service( impl = CoherenceVersionValidator.class ),
            @Service( impl = CoherenceVersionDefaultValueProvider.class )
        }
    )

    @Type(base=Version.class)
    @XmlBinding(path="%coherence-version")
    @PossibleValues
    (
        values =
        {
            "12.1.2", "12.1.3", "12.2.1"

        },
        invalidValueSeverity = Status.Severity.OK
    )
    @Label( standard = "version" )

    ValueProperty PROP_VERSION = new ValueProperty( TYPE, "Version" );

    Value< Version > getVersion();
    /**
     * Text is parsed into a Version; the overload below sets a Version directly.
     */
    void setVersion( String value );
    void setVersion( Version value );

    // *** CacheConfiguration ***

    @Type(base=ICacheConfiguration.class)
    @XmlBinding(path="cache-configuration-ref")
    ImpliedElementProperty PROP_CACHE_CONFIGURATION = 
        new ImpliedElementProperty( TYPE, "CacheConfiguration" );

    /**
     * Because the property is implied, the getter returns the child element itself rather than a
     * handle, and callers do not test for its presence.
     */
    ICacheConfiguration getCacheConfiguration( );

    // *** PofConfiguration ***

    @Type(base=IPofConfiguration.class)
    @XmlBinding(path="pof-configuration-ref")
    ImpliedElementProperty PROP_POF_CONFIGURATION = 
        new ImpliedElementProperty( TYPE, "PofConfiguration" );

    IPofConfiguration getPofConfiguration( );

    // *** ApplicationLifecycleListener ***

    @Type(base=ILifecycleListener.class)
    @XmlBinding(path="application-lifecycle-listener")
    ElementProperty PROP_LIFECYCLE_LISTENER = 
        new ElementProperty( TYPE, "LifecycleListener" );

    /**
     * This child is optional. The handle's content() may be null until content(true) creates the
     * listener element.
     */
    ElementHandle<ILifecycleListener> getLifecycleListener( );

    // *** ConfigurableCacheFactoryConfig

    @Type(base=IConfigurableCacheFactory.class)
    @XmlBinding(path="configurable-cache-factory-config")
    ElementProperty PROP_CONFIGURABLE_CACHE_FACTORY = 
        new ElementProperty( TYPE, "ConfigurableCacheFactory" );

    /**
     * This optional child works like the lifecycle listener: read through the handle, and create
     * it on demand.
     */
    ElementHandle<IConfigurableCacheFactory> getConfigurableCacheFactory( );
}
