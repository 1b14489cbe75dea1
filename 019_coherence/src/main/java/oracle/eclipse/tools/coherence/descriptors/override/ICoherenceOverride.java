/*
 * Root of the operational override model, bound to the document through
 * CoherenceRootElementController. It holds the Coherence version and eight sections, each an
 * implied child element bound to the XML element named in its binding. The Version value is the
 * target of @VersionCompatibilityTarget. @Since marks deeper in the model are judged against it,
 * such as 3.6 on quorums and socket providers or 12.2.1 on federation participants.
 */
package oracle.eclipse.tools.coherence.descriptors.override;

import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionDefaultValueProvider;
import oracle.eclipse.tools.coherence.descriptors.internal.CoherenceVersionValidator;
import oracle.eclipse.tools.coherence.descriptors.override.internal.CoherenceRootElementController;
import oracle.eclipse.tools.coherence.descriptors.override.internal.CoherenceVersionListener;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.PossibleValues;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.Version;
import org.eclipse.sapphire.VersionCompatibilityTarget;
import org.eclipse.sapphire.modeling.Status;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Listeners;
import org.eclipse.sapphire.modeling.annotations.Service;
import org.eclipse.sapphire.modeling.annotations.Services;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlRootBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

/**
 * The Top level element of Coherence Operational Override deployment descriptor.
 */
@CustomXmlRootBinding( CoherenceRootElementController.class )
@VersionCompatibilityTarget( versioned = "Coherence", version = "${ Version }" ) 
public interface ICoherenceOverride extends Element 
{

    /**
     * Properties here must be created against this TYPE; Sapphire ties each property name, such as
     * ClusterConfig, to its getter.
     */
    ElementType TYPE = new ElementType( ICoherenceOverride.class );
    
    // *** Version ***
    
    @PossibleValues
    (
        values = 
        {
            "3.5",
            "3.6",
            "3.7",
            "3.7.1",
            "12.1.2",
            "12.1.3",
            "12.2.1"
        },
        invalidValueSeverity = Status.Severity.OK
    )
    @Type( base = Version.class )
    @XmlBinding( path = "%coherence-version" )
    @Label( standard = "version" )
    @Services
    (
        { 
            // CoherenceVersionValidator and CoherenceVersionDefaultValueProvider supply validation
            // and the default. Because invalidValueSeverity is OK, a version outside the list
            // above raises no problem from the possible-values check itself, leaving any judgement
            // to the validator. CoherenceVersionListener is notified when the value changes.
            @Service( impl = CoherenceVersionValidator.class ),
            @Service( impl = CoherenceVersionDefaultValueProvider.class ) 
        }
    )
    @Listeners( CoherenceVersionListener.class )
    ValueProperty PROP_VERSION = new ValueProperty( TYPE, "Version" );
    
    /**
     * Returns the version parsed as a Version; the String setter accepts text such as "12.2.1",
     * the other a parsed Version.
     */
    Value< Version > getVersion();
    void setVersion( String value );
    void setVersion( Version value );

    // *** cluster-config ***

    @Type( base = IClusterConfig.class )
    @XmlBinding( path = "cluster-config" )
    ImpliedElementProperty PROP_CLUSTER_CONFIG = new ImpliedElementProperty( TYPE, "ClusterConfig" );

    /**
     * The property is implied, so the getter returns the child element model itself rather than a
     * handle that may be empty, and callers read cluster-config settings without creating the
     * element first.
     */
    IClusterConfig getClusterConfig();

    // *** logging-config ***

    @Type( base = ILoggingConfig.class )
    @XmlBinding( path = "logging-config" )
    ImpliedElementProperty PROP_LOGGING_CONFIG = new ImpliedElementProperty( TYPE, "LoggingConfig" );

    ILoggingConfig getLoggingConfig();

    // *** management-config ***

    @Type( base = IManagementConfig.class )
    @XmlBinding( path = "management-config" )
    ImpliedElementProperty PROP_MANAGEMENT_CONFIG = new ImpliedElementProperty( TYPE, "ManagementConfig" );

    IManagementConfig getManagementConfig();

    // *** license-config ***

    @Type( base = ILicenseConfig.class )
    @XmlBinding( path = "license-config" )
    ImpliedElementProperty PROP_LICENSE_CONFIG = new ImpliedElementProperty( TYPE, "LicenseConfig" );

    ILicenseConfig getLicenseConfig();

    // *** federation-config ***

    @Type( base = IFederationConfig.class )
    @XmlBinding( path = "federation-config" )
    ImpliedElementProperty PROP_FEDERATION_CONFIG = new ImpliedElementProperty( TYPE, "FederationConfig" );

    IFederationConfig getFederationConfig();

    // *** configurable-cache-factory-config ***

    @Type( base = IConfigurableCacheFactoryConfig.class )
    @XmlBinding( path = "configurable-cache-factory-config" )
    ImpliedElementProperty PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG = new ImpliedElementProperty( TYPE, "ConfigurableCacheFactoryConfig" );

    IConfigurableCacheFactoryConfig getConfigurableCacheFactoryConfig();

    // *** cache-factory-builder-config ***

    @Type( base = ICacheFactoryBuilderConfig.class )
    @XmlBinding( path = "cache-factory-builder-config" )
    ImpliedElementProperty PROP_CACHE_FACTORY_BUILDER_CONFIG = new ImpliedElementProperty( TYPE, "CacheFactoryBuilderConfig" );

    ICacheFactoryBuilderConfig getCacheFactoryBuilderConfig();
    
    // *** security-config ***
    
    @Type( base = ISecurityConfig.class )
    @XmlBinding( path = "security-config" )
    ImpliedElementProperty PROP_SECURITY_CONFIG = new ImpliedElementProperty( TYPE, "SecurityConfig" );
    
    ISecurityConfig getSecurityConfig();    
}
