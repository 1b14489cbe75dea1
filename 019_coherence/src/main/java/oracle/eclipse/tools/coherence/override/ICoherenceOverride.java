/*
 * Root of the model for a coherence XML document, with a generated model implementation. Its
 * version value is bound to coherence-version, checked by its own validator and given a computed
 * default. Each child configuration section is reached through an element property and its getter.
 */
package oracle.eclipse.tools.coherence.override;

import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionDefaultValueProvider;
import oracle.eclipse.tools.coherence.override.internal.CoherenceVersionValidator;

import org.eclipse.sapphire.modeling.ElementProperty;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.DefaultValueProvider;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.PossibleValues;
import org.eclipse.sapphire.modeling.annotations.Type;
import org.eclipse.sapphire.modeling.annotations.Validator;
import org.eclipse.sapphire.modeling.xml.IModelForXml;
import org.eclipse.sapphire.modeling.xml.annotations.GenerateXmlBindingModelImpl;
import org.eclipse.sapphire.modeling.xml.annotations.RootXmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@GenerateXmlBindingModelImpl
@RootXmlBinding( elementName = "coherence" )
public interface ICoherenceOverride extends IModelForXml
{
    ModelElementType TYPE = new ModelElementType( ICoherenceOverride.class );
    
    /**
     * 3.5 and 3.6 are offered as choices, but with severity 0 the PossibleValues check does not
     * flag other text. That check is left to CoherenceVersionValidator. An unset version takes its
     * default from CoherenceVersionDefaultValueProvider.
     */
    @PossibleValues( values = { "3.5", "3.6" }, invalidValueSeverity = 0 )
    @Type( base = CoherenceVersionEx.class )
    @XmlBinding( path = "%coherence-version" )
    @Label( standard = "version" )
    @Validator( impl = CoherenceVersionValidator.class )
    @DefaultValueProvider( impl = CoherenceVersionDefaultValueProvider.class )
    ValueProperty PROP_VERSION = new ValueProperty( TYPE, "Version" );
    
    Value<CoherenceVersionEx> getVersion();
    
    /**
     * Text overload, so a version string can be set without first building a CoherenceVersionEx.
     */
    void setVersion( String value );
    
    void setVersion( CoherenceVersionEx value );
    
    @Type( base = IClusterConfig.class )
    ElementProperty PROP_CLUSTER_CONFIG = new ElementProperty( TYPE, "ClusterConfig" );
    
    IClusterConfig getClusterConfig();
    
    @Type( base = ILoggingConfig.class )
    ElementProperty PROP_LOGGING_CONFIG = new ElementProperty( TYPE, "LoggingConfig" );
    
    ILoggingConfig getLoggingConfig();
    
    @Type( base = IManagementConfig.class )
    ElementProperty PROP_MANAGEMENT_CONFIG = new ElementProperty( TYPE, "ManagementConfig" );
    
    IManagementConfig getManagementConfig();
    
    @Type( base = ILicenseConfig.class )
    ElementProperty PROP_LICENSE_CONFIG = new ElementProperty( TYPE, "LicenseConfig" );
    
    ILicenseConfig getLicenseConfig();
    
    @Type( base = IConfigurableCacheFactoryConfig.class )
    ElementProperty PROP_CONFIGURABLE_CACHE_FACTORY_CONFIG = new ElementProperty( TYPE, "ConfigurableCacheFactoryConfig" );
    
    IConfigurableCacheFactoryConfig getConfigurableCacheFactoryConfig();

    @Type( base = ICacheFactoryBuilderConfig.class )
    ElementProperty PROP_CACHE_FACTORY_BUILDER_CONFIG = new ElementProperty( TYPE, "CacheFactoryBuilderConfig" );
    
    ICacheFactoryBuilderConfig getCacheFactoryBuilderConfig();

    @Type( base = ISecurityConfig.class )
    ElementProperty PROP_SECURITY_CONFIG = new ElementProperty( TYPE, "SecurityConfig" );

    ISecurityConfig getSecurityConfig();
}
