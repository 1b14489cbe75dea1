/*
 * Maps the management-config XML element, found under the parent element's XML, onto a Sapphire
 * model element whose property values are cached lazily. Each getter fills its cache field on
 * first use with a forced refresh. refreshProperty rereads the value through a per-property
 * binding object, keeps the old Value instance when the reread is equal, and notifies listeners
 * only on a real change or a change in enabled status. String setters normalize their input,
 * compare it with the current text, write through the same binding and then refresh; typed setters
 * encode their value to text and delegate to them. The server factory child element, the mbean
 * list and the mbean filter are element properties rather than text values, and every getter,
 * setter and refresh takes the shared model lock before touching a cached field.
 */
package oracle.eclipse.tools.coherence.override.internal;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import oracle.eclipse.tools.coherence.descriptors.launchConfig.ManagementOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshOption;
import oracle.eclipse.tools.coherence.descriptors.launchConfig.RefreshUnit;
import oracle.eclipse.tools.coherence.override.IMBean;
import oracle.eclipse.tools.coherence.override.IManagementConfig;
import oracle.eclipse.tools.coherence.override.IMbeanFilter;
import oracle.eclipse.tools.coherence.override.IServerFactory;

import org.eclipse.sapphire.modeling.IModelParticle;
import org.eclipse.sapphire.modeling.ModelElementList;
import org.eclipse.sapphire.modeling.ModelElementListController;
import org.eclipse.sapphire.modeling.ModelProperty;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.annotations.ListPropertyCustomBinding;
import org.eclipse.sapphire.modeling.annotations.ValuePropertyCustomBinding;
import org.eclipse.sapphire.modeling.serialization.ValueSerializationService;
import org.eclipse.sapphire.modeling.xml.IModelElementForXml;
import org.eclipse.sapphire.modeling.xml.ModelElementForXml;
import org.eclipse.sapphire.modeling.xml.StandardXmlNamespaceResolver;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlPath;

/**
 * Concrete model element for the management configuration node. Fields come in pairs per value
 * property: a cached Value and a lazily built binding. A null Value field means "not loaded yet",
 * not "no value in the XML", so code that reads the field must refresh it first.
 */
public final class ManagementConfig extends ModelElementForXml implements IManagementConfig {
	
	/**
	 * Fallback lookup used by getXmlNode for properties that have no text binding. Only the server
	 * factory property is registered, so other unbound properties resolve to no node there.
	 */
	private static final Map <ModelProperty, XmlPath> MAP_PROP_TO_XML_PATH	
		= new HashMap <ModelProperty, XmlPath>();
		
	/**
	 * Resolves XML namespace prefixes for paths relative to this element, based on the model type
	 * declared by IManagementConfig.
	 */
	private static final StandardXmlNamespaceResolver NAMESPACE_RESOLVER
		= new StandardXmlNamespaceResolver(IManagementConfig.TYPE);

	/**
	 * Relative path of the server-factory child element. getServerFactory uses it to create the
	 * child, refreshProperty uses it to find the child, and getXmlNode uses it to report the
	 * child's node.
	 */
	private static final XmlPath PATH_SERVER_FACTORY 
		= new XmlPath("server-factory",NAMESPACE_RESOLVER);
	
	static {
		// Registers the server factory path once, when the class loads, so every instance shares
		// the same mapping.
		MAP_PROP_TO_XML_PATH.put(PROP_SERVER_FACTORY, PATH_SERVER_FACTORY);
	}

	/**
	 * Builds the element for the given parent and the property that holds it. Properties are not
	 * read here; each one is loaded on its first getter call or forced refresh.
	 */
	public ManagementConfig( final IModelParticle parent, final ModelProperty parentProperty ) {
		super( TYPE, parent, parentProperty, null );			
	}
	
	// *** DefaultDomainName ***
	
	private Value<String> defaultDomainName = null;
	/**
	 * Binding that reads and writes this property's text in the XML. It is created on first need
	 * by the setter, by refreshProperty or by getXmlNode, whichever runs first. Each of them
	 * checks for null, so at most one binding exists per instance.
	 */
	private OverrideValuePropertyCustomBinding defaultDomainNameBinding = null;
	
	/**
	 * The field is only assigned in refreshProperty, so a forced refresh on first access is what
	 * fills it. Later calls return the cached instance until a refresh replaces it.
	 */
	public Value<String> getDefaultDomainName() {
		synchronized( this.model ) {
			if( this.defaultDomainName == null ) {
				refresh( PROP_DEFAULT_DOMAIN_NAME, true );
			}
			
			return this.defaultDomainName;				
		}
	}
	
	/**
	 * Writes the domain name text. There is no typed overload for this property, so callers pass
	 * the text directly.
	 */
	@Override
	public void setDefaultDomainName( String value ) {
		synchronized( this.model ) {
			// An empty string is treated as "no value", so clearing a field and passing null have
			// the same effect downstream.
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			// Turns keyword tokens in the input into the stored form. refreshProperty applies
			// encodeKeywords when it reads, so text goes out decoded and comes back encoded.
			value = PROP_DEFAULT_DOMAIN_NAME.decodeKeywords( value );
			
			// Forcing the refresh here makes sure the cached Value is loaded; without it the
			// comparison below would fail on a null field the first time a setter runs before its
			// getter.
			refresh( PROP_DEFAULT_DOMAIN_NAME, true );
			
			// Compares against the raw text, as passed false to getText, so an unchanged value
			// causes no edit check, no XML write and no notification. For example, "" when nothing
			// is stored becomes null, equals the current null text, and the method returns without
			// writing.
			if( ! equal( this.defaultDomainName.getText( false ), value ) ) {
				// Runs only when something will actually change, before any XML is touched.
				validateEdit();
				
				// Same lazy creation as in refreshProperty and getXmlNode, with the parameters
				// taken from the property's ValuePropertyCustomBinding annotation.
				if( this.defaultDomainNameBinding == null ) {
					this.defaultDomainNameBinding = new OverrideValuePropertyCustomBinding();
					this.defaultDomainNameBinding.init( this, PROP_DEFAULT_DOMAIN_NAME, PROP_DEFAULT_DOMAIN_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// A null value goes to the binding as well; what it does with null in the XML is
				// up to the binding.
				this.defaultDomainNameBinding.write( value );
				
				// A non-forced refresh is enough because the field is already loaded. It rereads
				// the written text and notifies listeners when the new Value differs from the old
				// one.
				refresh( PROP_DEFAULT_DOMAIN_NAME, false );
			}
		}
	}
	
	// *** Management ***
	
	private Value<ManagementOption> management = null;
	/**
	 * Binding for the management option text, shared by the setter, refreshProperty and
	 * getXmlNode.
	 */
	private OverrideValuePropertyCustomBinding managementBinding = null;
	
	/**
	 * Returns the cached Value of the management option, loading it with a forced refresh on first
	 * access; the typed option is parsed from its text by the Value.
	 */
	public Value<ManagementOption> getManagement() {
		synchronized( this.model ) {
			if( this.management == null ) {
				refresh( PROP_MANAGEMENT, true );
			}
			
			return this.management;				
		}
	}
	
	/**
	 * Text form of the management setter. It follows the same normalize, compare, write and
	 * refresh order as the other string setters; the typed overload below ends up here.
	 */
	@Override
	public void setManagement( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			// Keyword decoding happens after the empty-to-null step, so decodeKeywords may receive
			// null.
			value = PROP_MANAGEMENT.decodeKeywords( value );
			
			// Loads the current Value so the comparison below has a non-null object to read text
			// from.
			refresh( PROP_MANAGEMENT, true );
			
			// If the stored text already equals the decoded input, nothing is written and
			// listeners are not told.
			if( ! equal( this.management.getText( false ), value ) ) {
				validateEdit();
				
				if( this.managementBinding == null ) {
					this.managementBinding = new OverrideValuePropertyCustomBinding();
					this.managementBinding.init( this, PROP_MANAGEMENT, PROP_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.managementBinding.write( value );
				
				refresh( PROP_MANAGEMENT, false );
			}
		}
	}
	
	/**
	 * Encodes the enum with the serialization service, then reuses the text setter so both paths
	 * share its change detection. A null option skips encoding and clears the value.
	 */
	@Override
	public void setManagement( final ManagementOption value ) {
		setManagement( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_MANAGEMENT, value ) ) );
	}
		
	// *** Mbeans ***
	
	private ModelElementList<IMBean> mbeans = null;
	
    /**
     * Returns the mbean list, creating it with a forced refresh the first time. The same list
     * instance is kept afterwards; later refreshes update its contents in place.
     */
    @Override
	public ModelElementList<IMBean> getMbeans() {
        synchronized( this.model ) {
            if( this.mbeans == null ) {
            	refresh( PROP_MBEANS, true );
            }
            
            return this.mbeans;
        }		
	}
    
	// *** MbeanFilter ***
	
	private IMbeanFilter mbeanFilter = null;
	
	/**
	 * Returns the filter child element, created once by a forced refresh and kept for the life of
	 * this element.
	 */
	@Override
	public IMbeanFilter getMbeanFilter() {
		synchronized( this.model ) {
			if( this.mbeanFilter == null ) {
				refresh( PROP_MBEAN_FILTER, true );
			}
			
			return this.mbeanFilter;				
		}
	}
	
	// *** ReadOnly ***
	
	private Value<Boolean> readOnly = null;
	/**
	 * Binding for the read-only flag text.
	 */
	private OverrideValuePropertyCustomBinding readOnlyBinding = null;
	
	/**
	 * Lazily loads the read-only flag as a Value whose Boolean form is parsed from the stored
	 * text.
	 */
	public Value<Boolean> getReadOnly() {
		synchronized( this.model ) {
			if( this.readOnly == null ) {
				refresh( PROP_READ_ONLY, true );
			}
			
			return this.readOnly;				
		}
	}
	
	/**
	 * Text setter for the read-only flag. It first loads the current Value so the comparison is
	 * safe, then writes only when the text differs.
	 */
	@Override
	public void setReadOnly( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_READ_ONLY.decodeKeywords( value );
			
			// Without this forced load, readOnly could still be null when getText runs below.
			refresh( PROP_READ_ONLY, true );
			
			if( ! equal( this.readOnly.getText( false ), value ) ) {
				validateEdit();
				
				if( this.readOnlyBinding == null ) {
					this.readOnlyBinding = new OverrideValuePropertyCustomBinding();
					this.readOnlyBinding.init( this, PROP_READ_ONLY, PROP_READ_ONLY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// The binding is created just before the first write if neither a refresh nor
				// getXmlNode has built it yet.
				this.readOnlyBinding.write( value );
				
				refresh( PROP_READ_ONLY, false );
			}
		}
	}
	
	/**
	 * For example, Boolean.TRUE is encoded to its text form by the serialization service and
	 * passed to the text setter. null clears the flag without calling the service.
	 */
	@Override
	public void setReadOnly( final Boolean value ) {
		setReadOnly( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_READ_ONLY, value ) ) );
	}
	
	// *** RefreshExpiry ***
	
	private Value<BigDecimal> refreshExpiry = null;
	/**
	 * Number properties and their unit properties use a different binding class from the other
	 * value properties; the four refresh expiry and timeout fields all use it.
	 */
	private NumberWithUnitPropertyCustomBinding refreshExpiryBinding = null;
			
	/**
	 * Lazily loads the expiry number, held as a BigDecimal Value parsed from its text.
	 */
	public Value<BigDecimal> getRefreshExpiry() {
		synchronized( this.model ) {
			if( this.refreshExpiry == null ) {
				refresh( PROP_REFRESH_EXPIRY, true );
			}
			
			return this.refreshExpiry;				
		}
	}
	
	/**
	 * Text setter for the expiry number. Apart from the binding class it follows the same steps as
	 * the other string setters, so the unit is written separately through setRefreshExpiryUnit.
	 */
	@Override
	public void setRefreshExpiry( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REFRESH_EXPIRY.decodeKeywords( value );
			
			refresh( PROP_REFRESH_EXPIRY, true );
			
			// Compares raw text, so "5" and "5.0" count as different inputs even if they parse to
			// equal numbers.
			if( ! equal( this.refreshExpiry.getText( false ), value ) ) {
				validateEdit();
				
				if( this.refreshExpiryBinding == null ) {
					this.refreshExpiryBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshExpiryBinding.init( this, PROP_REFRESH_EXPIRY, PROP_REFRESH_EXPIRY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Writes through the number binding created just above if it was missing.
				this.refreshExpiryBinding.write( value );
				
				refresh( PROP_REFRESH_EXPIRY, false );
			}
		}
	}
	
	@Override
	public void setRefreshExpiry( final BigDecimal value ) {
		// Encodes the BigDecimal to text with the serialization service before delegating; null
		// clears the number.
		setRefreshExpiry( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_EXPIRY, value ) ) );
	}
	
	// *** RefreshExpiryUnit ***
	
	private Value<RefreshUnit> refreshExpiryUnit = null;
	/**
	 * Binding for the expiry unit text, of the same class as the expiry number binding but a
	 * separate instance.
	 */
	private NumberWithUnitPropertyCustomBinding refreshExpiryUnitBinding = null;
		
	/**
	 * Lazily loads the expiry unit as a Value of the RefreshUnit enum.
	 */
	public Value<RefreshUnit> getRefreshExpiryUnit() {
		synchronized( this.model ) {
			if( this.refreshExpiryUnit == null ) {
				refresh( PROP_REFRESH_EXPIRY_UNIT, true );
			}
			
			return this.refreshExpiryUnit;				
		}
	}
	
	/**
	 * Text setter for the expiry unit; a write happens only when the decoded text differs from
	 * what is stored.
	 */
	@Override
	public void setRefreshExpiryUnit( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REFRESH_EXPIRY_UNIT.decodeKeywords( value );
			
			refresh( PROP_REFRESH_EXPIRY_UNIT, true );
			
			// The forced refresh just above guarantees refreshExpiryUnit is non-null at this
			// point.
			if( ! equal( this.refreshExpiryUnit.getText( false ), value ) ) {
				validateEdit();
				
				if( this.refreshExpiryUnitBinding == null ) {
					this.refreshExpiryUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshExpiryUnitBinding.init( this, PROP_REFRESH_EXPIRY_UNIT, PROP_REFRESH_EXPIRY_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.refreshExpiryUnitBinding.write( value );
				
				refresh( PROP_REFRESH_EXPIRY_UNIT, false );
			}
		}
	}
		
	@Override
	public void setRefreshExpiryUnit( final RefreshUnit value ) {
		// Encodes the unit enum to text and delegates; a null unit clears it.
		setRefreshExpiryUnit( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_EXPIRY_UNIT, value ) ) );
	}
		
	// *** RefreshPolicy ***
	
	private Value<RefreshOption> refreshPolicy = null;
	/**
	 * Binding for the refresh policy text.
	 */
	private OverrideValuePropertyCustomBinding refreshPolicyBinding = null;
		
	/**
	 * Lazily loads the refresh policy as a Value of the RefreshOption enum.
	 */
	public Value<RefreshOption> getRefreshPolicy() {
		synchronized( this.model ) {
			if( this.refreshPolicy == null ) {
				refresh( PROP_REFRESH_POLICY, true );
			}
			
			return this.refreshPolicy;				
		}
	}
	
	/**
	 * Text setter for the refresh policy, with the same no-op behaviour on unchanged text as the
	 * other setters.
	 */
	@Override
	public void setRefreshPolicy( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REFRESH_POLICY.decodeKeywords( value );
			
			refresh( PROP_REFRESH_POLICY, true );
			
			if( ! equal( this.refreshPolicy.getText( false ), value ) ) {
				validateEdit();
				
				if( this.refreshPolicyBinding == null ) {
					this.refreshPolicyBinding = new OverrideValuePropertyCustomBinding();
					this.refreshPolicyBinding.init( this, PROP_REFRESH_POLICY, PROP_REFRESH_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Writes only after validateEdit has passed for this element.
				this.refreshPolicyBinding.write( value );
				
				refresh( PROP_REFRESH_POLICY, false );
			}
		}
	}
	
	@Override
	public void setRefreshPolicy( final RefreshOption value ) {
		// Encodes the policy enum and reuses the text setter.
		setRefreshPolicy( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_POLICY, value ) ) );
	}
	
	// *** RefreshTimeout ***
	
	private Value<BigDecimal> refreshTimeout = null;
	/**
	 * Number binding for the timeout value; its unit has a separate binding of the same class.
	 */
	private NumberWithUnitPropertyCustomBinding refreshTimeoutBinding = null;
		
	/**
	 * Lazily loads the timeout as a BigDecimal Value.
	 */
	public Value<BigDecimal> getRefreshTimeout() {
		synchronized( this.model ) {
			if( this.refreshTimeout == null ) {
				refresh( PROP_REFRESH_TIMEOUT, true );
			}
			
			return this.refreshTimeout;				
		}
	}
	
	/**
	 * Text setter for the timeout number; the unit is set separately through
	 * setRefreshTimeoutUnit.
	 */
	@Override
	public void setRefreshTimeout( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REFRESH_TIMEOUT.decodeKeywords( value );
			
			refresh( PROP_REFRESH_TIMEOUT, true );
			
			// Text equality is the only change test, so rewriting the same text leaves the XML and
			// listeners untouched.
			if( ! equal( this.refreshTimeout.getText( false ), value ) ) {
				validateEdit();
				
				if( this.refreshTimeoutBinding == null ) {
					this.refreshTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshTimeoutBinding.init( this, PROP_REFRESH_TIMEOUT, PROP_REFRESH_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.refreshTimeoutBinding.write( value );
				
				refresh( PROP_REFRESH_TIMEOUT, false );
			}
		}
	}
	
	@Override
	public void setRefreshTimeout( final BigDecimal value ) {
		// Encodes the BigDecimal timeout to text, or passes null to clear it.
		setRefreshTimeout( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_TIMEOUT, value ) ) );
	}
	
	// *** RefreshTimeoutUnit ***
	
	private Value<RefreshUnit> refreshTimeoutUnit = null;
	/**
	 * Binding for the timeout unit text.
	 */
	private NumberWithUnitPropertyCustomBinding refreshTimeoutUnitBinding = null;
	
	/**
	 * Lazily loads the timeout unit as a Value of the RefreshUnit enum.
	 */
	public Value<RefreshUnit> getRefreshTimeoutUnit() {
		synchronized( this.model ) {
			if( this.refreshTimeoutUnit == null ) {
				refresh( PROP_REFRESH_TIMEOUT_UNIT, true );
			}
			
			return this.refreshTimeoutUnit;				
		}
	}
	
	/**
	 * Text setter for the timeout unit, following the same load, compare, write and refresh order.
	 */
	@Override
	public void setRefreshTimeoutUnit( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REFRESH_TIMEOUT_UNIT.decodeKeywords( value );
			
			refresh( PROP_REFRESH_TIMEOUT_UNIT, true );
			
			if( ! equal( this.refreshTimeoutUnit.getText( false ), value ) ) {
				validateEdit();
				
				if( this.refreshTimeoutUnitBinding == null ) {
					this.refreshTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshTimeoutUnitBinding.init( this, PROP_REFRESH_TIMEOUT_UNIT, PROP_REFRESH_TIMEOUT_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// The following non-forced refresh rereads this written text into a new Value.
				this.refreshTimeoutUnitBinding.write( value );
				
				refresh( PROP_REFRESH_TIMEOUT_UNIT, false );
			}
		}
	}
	
	@Override
	public void setRefreshTimeoutUnit( final RefreshUnit value ) {
		// Encodes the RefreshUnit and delegates; null clears the unit.
		setRefreshTimeoutUnit( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REFRESH_TIMEOUT_UNIT, value ) ) );
	}
	
	// *** RemoteManagement ***
	
	private Value<Boolean> remoteManagement = null;
	/**
	 * Binding for the remote management flag text.
	 */
	private OverrideValuePropertyCustomBinding remoteManagementBinding = null;
	
	/**
	 * Lazily loads the remote management flag as a Boolean Value.
	 */
	public Value<Boolean> getRemoteManagement() {
		synchronized( this.model ) {
			if( this.remoteManagement == null ) {
				refresh( PROP_REMOTE_MANAGEMENT, true );
			}
			
			return this.remoteManagement;				
		}
	}
	
	/**
	 * Text setter for the remote management flag.
	 */
	@Override
	public void setRemoteManagement( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REMOTE_MANAGEMENT.decodeKeywords( value );
			
			refresh( PROP_REMOTE_MANAGEMENT, true );
			
			// Skips the write when the decoded input equals the stored text, including when both
			// are null.
			if( ! equal( this.remoteManagement.getText( false ), value ) ) {
				validateEdit();
				
				if( this.remoteManagementBinding == null ) {
					this.remoteManagementBinding = new OverrideValuePropertyCustomBinding();
					this.remoteManagementBinding.init( this, PROP_REMOTE_MANAGEMENT, PROP_REMOTE_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.remoteManagementBinding.write( value );
				
				refresh( PROP_REMOTE_MANAGEMENT, false );
			}
		}
	}
	
	@Override
	public void setRemoteManagement( final Boolean value ) {
		// Encodes the Boolean to text before delegating; null clears the flag.
		setRemoteManagement( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REMOTE_MANAGEMENT, value ) ) );
	}
	
	// *** ReporterAutostart ***
	
	private Value<Boolean> reporterAutostart = null;
	/**
	 * Binding for the reporter autostart flag text.
	 */
	private OverrideValuePropertyCustomBinding reporterAutostartBinding = null;
	
	/**
	 * Lazily loads the reporter autostart flag as a Boolean Value.
	 */
	public Value<Boolean> getReporterAutostart() {
		synchronized( this.model ) {
			if( this.reporterAutostart == null ) {
				refresh( PROP_REPORTER_AUTOSTART, true );
			}
			
			return this.reporterAutostart;				
		}
	}
	
	/**
	 * Text setter for reporter autostart.
	 */
	@Override
	public void setReporterAutostart( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REPORTER_AUTOSTART.decodeKeywords( value );
			
			refresh( PROP_REPORTER_AUTOSTART, true );
			
			if( ! equal( this.reporterAutostart.getText( false ), value ) ) {
				validateEdit();
				
				if( this.reporterAutostartBinding == null ) {
					this.reporterAutostartBinding = new OverrideValuePropertyCustomBinding();
					this.reporterAutostartBinding.init( this, PROP_REPORTER_AUTOSTART, PROP_REPORTER_AUTOSTART.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Writes through the override binding and then lets the non-forced refresh notify
				// listeners.
				this.reporterAutostartBinding.write( value );
				
				refresh( PROP_REPORTER_AUTOSTART, false );
			}
		}
	}
	
	@Override
	public void setReporterAutostart( final Boolean value ) {
		// Encodes the Boolean and reuses the text setter; null clears it.
		setReporterAutostart( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REPORTER_AUTOSTART, value ) ) );
	}
	
	// *** ReporterConfiguration ***
	
	private Value<String> reporterConfiguration = null;
	/**
	 * Binding for the reporter configuration text.
	 */
	private OverrideValuePropertyCustomBinding reporterConfigurationBinding = null;
	
	/**
	 * Lazily loads the reporter configuration as a String Value.
	 */
	public Value<String> getReporterConfiguration() {
		synchronized( this.model ) {
			if( this.reporterConfiguration == null ) {
				refresh( PROP_REPORTER_CONFIGURATION, true );
			}
			
			return this.reporterConfiguration;				
		}
	}
	
	/**
	 * Text setter for the reporter configuration. As with the domain name and service name, there
	 * is no typed overload for this property.
	 */
	@Override
	public void setReporterConfiguration( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REPORTER_CONFIGURATION.decodeKeywords( value );
			
			refresh( PROP_REPORTER_CONFIGURATION, true );
			
			// Unchanged text leaves the XML alone, so setting the current value is a no-op.
			if( ! equal( this.reporterConfiguration.getText( false ), value ) ) {
				validateEdit();
				
				if( this.reporterConfigurationBinding == null ) {
					this.reporterConfigurationBinding = new OverrideValuePropertyCustomBinding();
					this.reporterConfigurationBinding.init( this, PROP_REPORTER_CONFIGURATION, PROP_REPORTER_CONFIGURATION.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				this.reporterConfigurationBinding.write( value );
				
				refresh( PROP_REPORTER_CONFIGURATION, false );
			}
		}
	}
	
	// *** ReporterDistributed ***
	
	private Value<Boolean> reporterDistributed = null;
	/**
	 * Binding for the reporter distributed flag text.
	 */
	private OverrideValuePropertyCustomBinding reporterDistributedBinding = null;
	
	/**
	 * Lazily loads the reporter distributed flag as a Boolean Value.
	 */
	public Value<Boolean> getReporterDistributed() {
		synchronized( this.model ) {
			if( this.reporterDistributed == null ) {
				refresh( PROP_REPORTER_DISTRIBUTED, true );
			}
			
			return this.reporterDistributed;				
		}
	}
	
	/**
	 * Text setter for the reporter distributed flag.
	 */
	@Override
	public void setReporterDistributed( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_REPORTER_DISTRIBUTED.decodeKeywords( value );
			
			refresh( PROP_REPORTER_DISTRIBUTED, true );
			
			if( ! equal( this.reporterDistributed.getText( false ), value ) ) {
				validateEdit();
				
				if( this.reporterDistributedBinding == null ) {
					this.reporterDistributedBinding = new OverrideValuePropertyCustomBinding();
					this.reporterDistributedBinding.init( this, PROP_REPORTER_DISTRIBUTED, PROP_REPORTER_DISTRIBUTED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// The binding created above, or earlier elsewhere, writes the text into the XML.
				this.reporterDistributedBinding.write( value );
				
				refresh( PROP_REPORTER_DISTRIBUTED, false );
			}
		}
	}
	
	@Override
	public void setReporterDistributed( final Boolean value ) {
		// Encodes the Boolean and delegates; null clears it.
		setReporterDistributed( ( value == null ? null : service( ValueSerializationService.class ).encode( PROP_REPORTER_DISTRIBUTED, value ) ) );
	}
	
	// *** ServerFactory ***
	
	private IServerFactory serverFactory = null;
	/**
	 * Tracks whether the server factory was ever loaded. A separate flag is needed because null is
	 * a valid loaded result meaning the child element is absent, so a null check alone would
	 * reread the XML on every call.
	 */
	private boolean serverFactoryCached = false;
	/**
	 * XML child last wrapped in serverFactory. refreshProperty compares the current child with it
	 * to decide whether a new wrapper is needed.
	 */
	private XmlElement serverFactoryElement = null;

    /**
     * Read-only form: it never creates the child element, so it returns null when the XML has
     * none.
     */
    @Override
	public IServerFactory getServerFactory() {
    	return getServerFactory( false );
    }
    
    /**
     * Returns the server factory wrapper, optionally creating the XML child first. The first call
     * loads it; later calls use the cached result unless creation is requested and nothing exists.
     */
    @Override
	public IServerFactory getServerFactory( final boolean createIfNecessary ) {
    	synchronized( this.model ) {
    		// Loads the child on first use only; after that the cached result is trusted until a
    		// later refresh changes it.
    		if( ! this.serverFactoryCached ) {
    			refresh( PROP_SERVER_FACTORY, true );
    		}
    		
    		// Creation is attempted only when there is still no wrapper and the caller asked for
    		// one.
    		if( this.serverFactory == null && createIfNecessary ) {
    			// Checks that editing is allowed before any XML is created.
    			validateEdit();
    			// Passing true creates the management-config element, and any parents it needs, as
    			// well as the server-factory child if they are missing.
    			getXmlElement( true ).getChildNode( PATH_SERVER_FACTORY, true );
    			// A forced refresh now finds the new child, wraps it, stores it and notifies
    			// listeners, so the field is set for the return below.
    			refresh( PROP_SERVER_FACTORY, true );
    		}
    		
    		return this.serverFactory;
    	}
    }
	
	// *** ServiceName ***
	
	private Value<String> serviceName = null;
	/**
	 * Binding for the service name text.
	 */
	private OverrideValuePropertyCustomBinding serviceNameBinding = null;
	
	/**
	 * Lazily loads the service name as a String Value.
	 */
	public Value<String> getServiceName() {
		synchronized( this.model ) {
			if( this.serviceName == null ) {
				refresh( PROP_SERVICE_NAME, true );
			}
			
			return this.serviceName;				
		}
	}
	
	/**
	 * Text setter for the service name, the last property handled by the shared string-setter
	 * steps.
	 */
	@Override
	public void setServiceName( String value ) {
		synchronized( this.model ) {
			if( value != null && value.equals( "" ) ) {
				value = null;
			}
			
			value = PROP_SERVICE_NAME.decodeKeywords( value );
			
			refresh( PROP_SERVICE_NAME, true );
			
			if( ! equal( this.serviceName.getText( false ), value ) ) {
				validateEdit();
				
				if( this.serviceNameBinding == null ) {
					this.serviceNameBinding = new OverrideValuePropertyCustomBinding();
					this.serviceNameBinding.init( this, PROP_SERVICE_NAME, PROP_SERVICE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Writes through the binding and then rereads with a non-forced refresh.
				this.serviceNameBinding.write( value );
				
				refresh( PROP_SERVICE_NAME, false );
			}
		}
	}
	
	// *** Other ***
	
    @Override
	protected void refreshProperty( ModelProperty property, final boolean force ) {
    	// Rereads one property from the XML. force true loads a property even if it was never
    	// loaded; false refreshes only properties that are already cached, so untouched properties
    	// stay unloaded. Each branch decides whether to notify listeners from two things: whether
    	// the cached object was replaced and whether the enabled status changed.
    	synchronized( this.model ) {
    		// The refined property is compared by identity with the PROP constants, so a property
    		// that refines to none of them falls through every branch and nothing happens.
    		property = property.refine( this );
    		
    		// The value-property branches below all follow this same pattern; only the field, the
    		// binding class and the type parameter change.
    		if( property == PROP_DEFAULT_DOMAIN_NAME ) {
    			// Skips loading when the value is not cached and the caller did not force it; a
    			// setter's non-forced refresh still reaches here because its earlier forced
    			// refresh filled the field.
    			if( this.defaultDomainName != null || force ) {
    				final Value <String> oldValue = this.defaultDomainName;
					
					// A refresh may be the first code to need the binding, so it is created here
					// under the same rule as in the setter.
					if( this.defaultDomainNameBinding == null ) {
						this.defaultDomainNameBinding = new OverrideValuePropertyCustomBinding();
						this.defaultDomainNameBinding.init( this, PROP_DEFAULT_DOMAIN_NAME, PROP_DEFAULT_DOMAIN_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					// Reads the current text from the XML through the binding; the result may be
					// null when nothing is stored.
					final String val = this.defaultDomainNameBinding.read();
					// Wraps the text after encoding its keywords, the reverse of the setter's
					// decodeKeywords step.
					this.defaultDomainName = new Value<String>( this, PROP_DEFAULT_DOMAIN_NAME, PROP_DEFAULT_DOMAIN_NAME.encodeKeywords( val ) );
					// The new Value is initialized before any comparison or listener can see it.
					this.defaultDomainName.init();
										
					// Evaluated on every pass, so an enabled-status change can trigger
					// notification even when the text is unchanged.
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_DEFAULT_DOMAIN_NAME );
					
					// On first load there is no old value, so no listeners are notified.
					if( oldValue != null ) {
	    				// If the reread equals the cached Value, the old instance is put back, so
	    				// callers holding it keep a current object and the identity test below
	    				// sees no change.
	    				if( this.defaultDomainName.equals( oldValue ) ) {
	    					this.defaultDomainName = oldValue;
	    				}
	    				
	    				// Example: stored text changes from "a" to "b", the new Value is not
	    				// equal, the field keeps the new instance, and listeners are notified. If
	    				// the text stays "a" but the enabled status flips, they are notified as
	    				// well.
	    				if( this.defaultDomainName != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_DEFAULT_DOMAIN_NAME );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_MANAGEMENT ) {
    			// Same cached-or-forced check as the other value branches.
    			if( this.management != null || force ) {
    				final Value <ManagementOption> oldValue = this.management;
					
					if( this.managementBinding == null ) {
						this.managementBinding = new OverrideValuePropertyCustomBinding();
						this.managementBinding.init( this, PROP_MANAGEMENT, PROP_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.managementBinding.read();
					// The Value parses the management option from the encoded text.
					this.management = new Value<ManagementOption>( this, PROP_MANAGEMENT, PROP_MANAGEMENT.encodeKeywords( val ) );
					this.management.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MANAGEMENT );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the existing instance, so no notification happens
	    				// unless the enabled status changed.
	    				if( this.management.equals( oldValue ) ) {
	    					this.management = oldValue;
	    				}
	    				
	    				if( this.management != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_MANAGEMENT );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_MBEANS ) {
    			// Unlike the value branches, the enabled status is computed before the list exists
    			// and even when nothing is loaded.
    			final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEANS );
    			
				// The list is built once, only on a forced refresh; a non-forced refresh before
				// that does nothing more than the status check above.
				if( this.mbeans == null ) {
					if ( force ) {
						this.mbeans = new ModelElementList<IMBean>( this, PROP_MBEANS );
						final ModelElementListController <IMBean> controller = new MBeansListController();
						// The controller gets the parameters of the ListPropertyCustomBinding
						// annotation and must be set up before the list is initialized with it.
						controller.init( this, PROP_MBEANS, this.mbeans, PROP_MBEANS.getAnnotation( ListPropertyCustomBinding.class ).params() );
						this.mbeans.init( controller );
					}
				}

				if( this.mbeans != null ) {
					// The list's own refresh returns whether it has already notified listeners.
					final boolean notified = this.mbeans.refresh();
					
					// Notifies for the enabled status only when the list did not already, so a
					// single refresh never sends two notifications for the mbeans.
					if ( ! notified && propertyEnabledStatusChanged ) {
						notifyPropertyChangeListeners( PROP_MBEANS );
					}
				}												
    		}
    		else if( property == PROP_MBEAN_FILTER ) {
    			// The filter element is created once, on a forced refresh, and is not replaced by
    			// later refreshes.
    			if( this.mbeanFilter == null ) {
					if ( force ) {
						this.mbeanFilter = new MbeanFilter( this, PROP_MBEAN_FILTER );
					}
				}
				
				// For the filter, only an enabled-status change is reported; the filter's own
				// content is not examined here.
				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_MBEAN_FILTER );
								
				if ( propertyEnabledStatusChanged ) {
					notifyPropertyChangeListeners( PROP_MBEAN_FILTER );
				}												
    		}
    		else if( property == PROP_READ_ONLY ) {
    			// Read-only flag branch, the same as the other value branches.
    			if( this.readOnly != null || force ) {
    				final Value <Boolean> oldValue = this.readOnly;
					
					if( this.readOnlyBinding == null ) {
						this.readOnlyBinding = new OverrideValuePropertyCustomBinding();
						this.readOnlyBinding.init( this, PROP_READ_ONLY, PROP_READ_ONLY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.readOnlyBinding.read();
					// The Value parses the Boolean from the encoded text.
					this.readOnly = new Value<Boolean>( this, PROP_READ_ONLY, PROP_READ_ONLY.encodeKeywords( val ) );
					this.readOnly.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_READ_ONLY );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.readOnly.equals( oldValue ) ) {
	    					this.readOnly = oldValue;
	    				}
	    				
	    				if( this.readOnly != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_READ_ONLY );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REFRESH_EXPIRY ) {
    			// Expiry number branch; the number binding reads the text.
    			if( this.refreshExpiry != null || force ) {
    				final Value <BigDecimal> oldValue = this.refreshExpiry;
					
					if( this.refreshExpiryBinding == null ) {
						this.refreshExpiryBinding = new NumberWithUnitPropertyCustomBinding();
						this.refreshExpiryBinding.init( this, PROP_REFRESH_EXPIRY, PROP_REFRESH_EXPIRY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.refreshExpiryBinding.read();
					// The Value parses a BigDecimal from the encoded text.
					this.refreshExpiry = new Value<BigDecimal>( this, PROP_REFRESH_EXPIRY, PROP_REFRESH_EXPIRY.encodeKeywords( val ) );
					this.refreshExpiry.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_EXPIRY );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.refreshExpiry.equals( oldValue ) ) {
	    					this.refreshExpiry = oldValue;
	    				}
	    				
	    				if( this.refreshExpiry != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REFRESH_EXPIRY );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REFRESH_EXPIRY_UNIT ) {
    			// Expiry unit branch, using the number-with-unit binding.
    			if( this.refreshExpiryUnit != null || force ) {
    				final Value <RefreshUnit> oldValue = this.refreshExpiryUnit;
					
					if( this.refreshExpiryUnitBinding == null ) {
						this.refreshExpiryUnitBinding = new NumberWithUnitPropertyCustomBinding();
						this.refreshExpiryUnitBinding.init( this, PROP_REFRESH_EXPIRY_UNIT, PROP_REFRESH_EXPIRY_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.refreshExpiryUnitBinding.read();
					// The Value parses a RefreshUnit from the encoded text.
					this.refreshExpiryUnit = new Value<RefreshUnit>( this, PROP_REFRESH_EXPIRY_UNIT, PROP_REFRESH_EXPIRY_UNIT.encodeKeywords( val ) );
					this.refreshExpiryUnit.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_EXPIRY_UNIT );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.refreshExpiryUnit.equals( oldValue ) ) {
	    					this.refreshExpiryUnit = oldValue;
	    				}
	    				
	    				if( this.refreshExpiryUnit != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REFRESH_EXPIRY_UNIT );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REFRESH_POLICY ) {
    			// Refresh policy branch.
    			if( this.refreshPolicy != null || force ) {
    				final Value <RefreshOption> oldValue = this.refreshPolicy;
					
					if( this.refreshPolicyBinding == null ) {
						this.refreshPolicyBinding = new OverrideValuePropertyCustomBinding();
						this.refreshPolicyBinding.init( this, PROP_REFRESH_POLICY, PROP_REFRESH_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.refreshPolicyBinding.read();
					// The Value parses a RefreshOption from the encoded text.
					this.refreshPolicy = new Value<RefreshOption>( this, PROP_REFRESH_POLICY, PROP_REFRESH_POLICY.encodeKeywords( val ) );
					this.refreshPolicy.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_POLICY );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.refreshPolicy.equals( oldValue ) ) {
	    					this.refreshPolicy = oldValue;
	    				}
	    				
	    				if( this.refreshPolicy != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REFRESH_POLICY );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REFRESH_TIMEOUT ) {
    			// Timeout number branch, using the number-with-unit binding.
    			if( this.refreshTimeout != null || force ) {
    				final Value <BigDecimal> oldValue = this.refreshTimeout;
					
					if( this.refreshTimeoutBinding == null ) {
						this.refreshTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
						this.refreshTimeoutBinding.init( this, PROP_REFRESH_TIMEOUT, PROP_REFRESH_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.refreshTimeoutBinding.read();
					// The Value parses a BigDecimal timeout from the encoded text.
					this.refreshTimeout = new Value<BigDecimal>( this, PROP_REFRESH_TIMEOUT, PROP_REFRESH_TIMEOUT.encodeKeywords( val ) );
					this.refreshTimeout.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_TIMEOUT );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.refreshTimeout.equals( oldValue ) ) {
	    					this.refreshTimeout = oldValue;
	    				}
	    				
	    				if( this.refreshTimeout != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REFRESH_TIMEOUT );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REFRESH_TIMEOUT_UNIT ) {
    			// Timeout unit branch.
    			if( this.refreshTimeoutUnit != null || force ) {
    				final Value <RefreshUnit> oldValue = this.refreshTimeoutUnit;
					
					if( this.refreshTimeoutUnitBinding == null ) {
						this.refreshTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
						this.refreshTimeoutUnitBinding.init( this, PROP_REFRESH_TIMEOUT_UNIT, PROP_REFRESH_TIMEOUT_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.refreshTimeoutUnitBinding.read();
					// The Value parses a RefreshUnit from the encoded text.
					this.refreshTimeoutUnit = new Value<RefreshUnit>( this, PROP_REFRESH_TIMEOUT_UNIT, PROP_REFRESH_TIMEOUT_UNIT.encodeKeywords( val ) );
					this.refreshTimeoutUnit.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REFRESH_TIMEOUT_UNIT );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.refreshTimeoutUnit.equals( oldValue ) ) {
	    					this.refreshTimeoutUnit = oldValue;
	    				}
	    				
	    				if( this.refreshTimeoutUnit != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REFRESH_TIMEOUT_UNIT );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REMOTE_MANAGEMENT ) {
    			// Remote management flag branch.
    			if( this.remoteManagement != null || force ) {
    				final Value <Boolean> oldValue = this.remoteManagement;
					
					if( this.remoteManagementBinding == null ) {
						this.remoteManagementBinding = new OverrideValuePropertyCustomBinding();
						this.remoteManagementBinding.init( this, PROP_REMOTE_MANAGEMENT, PROP_REMOTE_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.remoteManagementBinding.read();
					// The Value parses the Boolean from the encoded text.
					this.remoteManagement = new Value<Boolean>( this, PROP_REMOTE_MANAGEMENT, PROP_REMOTE_MANAGEMENT.encodeKeywords( val ) );
					this.remoteManagement.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REMOTE_MANAGEMENT );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.remoteManagement.equals( oldValue ) ) {
	    					this.remoteManagement = oldValue;
	    				}
	    				
	    				if( this.remoteManagement != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REMOTE_MANAGEMENT );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REPORTER_AUTOSTART ) {
    			// Reporter autostart branch.
    			if( this.reporterAutostart != null || force ) {
    				final Value <Boolean> oldValue = this.reporterAutostart;
					
					if( this.reporterAutostartBinding == null ) {
						this.reporterAutostartBinding = new OverrideValuePropertyCustomBinding();
						this.reporterAutostartBinding.init( this, PROP_REPORTER_AUTOSTART, PROP_REPORTER_AUTOSTART.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.reporterAutostartBinding.read();
					// The Value parses the Boolean from the encoded text.
					this.reporterAutostart = new Value<Boolean>( this, PROP_REPORTER_AUTOSTART, PROP_REPORTER_AUTOSTART.encodeKeywords( val ) );
					this.reporterAutostart.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REPORTER_AUTOSTART );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.reporterAutostart.equals( oldValue ) ) {
	    					this.reporterAutostart = oldValue;
	    				}
	    				
	    				if( this.reporterAutostart != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REPORTER_AUTOSTART );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REPORTER_CONFIGURATION ) {
    			// Reporter configuration branch.
    			if( this.reporterConfiguration != null || force ) {
    				final Value <String> oldValue = this.reporterConfiguration;
					
					if( this.reporterConfigurationBinding == null ) {
						this.reporterConfigurationBinding = new OverrideValuePropertyCustomBinding();
						this.reporterConfigurationBinding.init( this, PROP_REPORTER_CONFIGURATION, PROP_REPORTER_CONFIGURATION.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.reporterConfigurationBinding.read();
					// A String Value holding the encoded text.
					this.reporterConfiguration = new Value<String>( this, PROP_REPORTER_CONFIGURATION, PROP_REPORTER_CONFIGURATION.encodeKeywords( val ) );
					this.reporterConfiguration.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REPORTER_CONFIGURATION );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.reporterConfiguration.equals( oldValue ) ) {
	    					this.reporterConfiguration = oldValue;
	    				}
	    				
	    				if( this.reporterConfiguration != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REPORTER_CONFIGURATION );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_REPORTER_DISTRIBUTED ) {
    			// Reporter distributed branch.
    			if( this.reporterDistributed != null || force ) {
    				final Value <Boolean> oldValue = this.reporterDistributed;
					
					if( this.reporterDistributedBinding == null ) {
						this.reporterDistributedBinding = new OverrideValuePropertyCustomBinding();
						this.reporterDistributedBinding.init( this, PROP_REPORTER_DISTRIBUTED, PROP_REPORTER_DISTRIBUTED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.reporterDistributedBinding.read();
					// The Value parses the Boolean from the encoded text.
					this.reporterDistributed = new Value<Boolean>( this, PROP_REPORTER_DISTRIBUTED, PROP_REPORTER_DISTRIBUTED.encodeKeywords( val ) );
					this.reporterDistributed.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_REPORTER_DISTRIBUTED );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.reporterDistributed.equals( oldValue ) ) {
	    					this.reporterDistributed = oldValue;
	    				}
	    				
	    				if( this.reporterDistributed != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_REPORTER_DISTRIBUTED );
	    				}
	            	}    				
    			}
    		}
    		else if( property == PROP_SERVER_FACTORY ) {
    			// The cached flag plays the role that a non-null field plays in the value
    			// branches.
    			if ( this.serverFactoryCached || force ) {
    				// Marked as loaded before reading, so an absent child is also remembered as a
    				// loaded null result.
    				this.serverFactoryCached = true;
    				
    				IServerFactory element = null;
    				
    				// Passing false means a refresh never creates XML; a missing management-config
    				// element gives no child.
    				final XmlElement el = getXmlElement( false );
    				// Looks up the server-factory child without creating it.
    				final XmlNode child = ( el == null ? null : el.getChildNode( PATH_SERVER_FACTORY, false ) );
    				
    				// The child is gone or was never there, so the remembered element is cleared
    				// and the result stays null.
    				if ( child == null ) {
    					this.serverFactoryElement = null;
    				}    				
    				else if ( ! child.equals( this.serverFactoryElement ) ) {
    					// A different XML node than last time gets a fresh wrapper around it.
    					this.serverFactoryElement = (XmlElement) child;
    					// The new wrapper is built around the child just found and is linked to
    					// this element and property.
    					element = new ServerFactory( this, PROP_SERVER_FACTORY, this.serverFactoryElement );
    				}
    				else {
    					// Same node as before, so the existing wrapper is reused and no change is
    					// reported.
    					element = this.serverFactory;
    				}
    				
    				// Computed whether or not the wrapper changed, so the status alone can trigger
    				// notification.
    				final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVER_FACTORY );
    				
    				// Identity comparison: only a new wrapper or a switch to null counts as a
    				// change.
    				if ( this.serverFactory != element ) {
						if ( this.serverFactory != null ) {
							// The replaced wrapper is disposed before it is dropped.
							this.serverFactory.dispose();
						}
						
						this.serverFactory = element;
						
						// One notification covers both the replacement and any status change.
						notifyPropertyChangeListeners( PROP_SERVER_FACTORY );
    				}
    				else if ( propertyEnabledStatusChanged ) {
    					// Same wrapper, but its enabled status changed.
    					notifyPropertyChangeListeners( PROP_SERVER_FACTORY );
    				}
    			}
    		}
    		else if( property == PROP_SERVICE_NAME ) {
    			// Service name branch.
    			if( this.serviceName != null || force ) {
    				final Value <String> oldValue = this.serviceName;
					
					if( this.serviceNameBinding == null ) {
						this.serviceNameBinding = new OverrideValuePropertyCustomBinding();
						this.serviceNameBinding.init( this, PROP_SERVICE_NAME, PROP_SERVICE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
					}
					
					final String val = this.serviceNameBinding.read();
					// A String Value holding the encoded text.
					this.serviceName = new Value<String>( this, PROP_SERVICE_NAME, PROP_SERVICE_NAME.encodeKeywords( val ) );
					this.serviceName.init();
										
					final boolean propertyEnabledStatusChanged = refreshPropertyEnabledStatus( PROP_SERVICE_NAME );
					
					if( oldValue != null ) {
	    				// An equal reread keeps the old instance.
	    				if( this.serviceName.equals( oldValue ) ) {
	    					this.serviceName = oldValue;
	    				}
	    				
	    				if( this.serviceName != oldValue || propertyEnabledStatusChanged ) {
		    				notifyPropertyChangeListeners( PROP_SERVICE_NAME );
	    				}
	            	}    				
    			}
    		}
    	}
	}
	
    /**
     * Finds this element's XML by asking the parent for its element and then taking the
     * management-config child. With create true, missing elements are created along the way; with
     * false, the result is null when the parent or the child is absent.
     */
    @Override
	public XmlElement getXmlElement( final boolean create ) {
		synchronized( this.model ) {
			// The parent must be an XML-backed model element for this cast to succeed.
			XmlElement element = ( (IModelElementForXml) getParent() ).getXmlElement( create );
			
			if( element != null ) {
	    		// Looks up the child by its local name; create is passed through unchanged.
	    		element = element.getChildElement( "management-config" , create );
	    	}
			return element;
		}
	}

    /**
     * Returns the XML node behind a property. Value properties ask their binding; other properties
     * fall back to the static path map.
     */
    @Override
	public XmlNode getXmlNode( ModelProperty property ) {
		synchronized( this.model ) {
			// Refined the same way as in refreshProperty, so the identity checks below match the
			// constants.
			property = property.refine( this );
			
			if( property == PROP_DEFAULT_DOMAIN_NAME ) {
				// Asking for a node can be the first use of a binding, so it is created here too.
				if( this.defaultDomainNameBinding == null ) {
					this.defaultDomainNameBinding = new OverrideValuePropertyCustomBinding();
					this.defaultDomainNameBinding.init( this, PROP_DEFAULT_DOMAIN_NAME, PROP_DEFAULT_DOMAIN_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Which node is returned is decided by the binding.
				return this.defaultDomainNameBinding.getXmlNode();
			}
			else if( property == PROP_MANAGEMENT ) {
				if( this.managementBinding == null ) {
					this.managementBinding = new OverrideValuePropertyCustomBinding();
					this.managementBinding.init( this, PROP_MANAGEMENT, PROP_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the management option.
				return this.managementBinding.getXmlNode();
			}
			else if( property == PROP_READ_ONLY ) {
				if( this.readOnlyBinding == null ) {
					this.readOnlyBinding = new OverrideValuePropertyCustomBinding();
					this.readOnlyBinding.init( this, PROP_READ_ONLY, PROP_READ_ONLY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the read-only flag.
				return this.readOnlyBinding.getXmlNode();
			}
			else if( property == PROP_REFRESH_EXPIRY ) {
				if( this.refreshExpiryBinding == null ) {
					this.refreshExpiryBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshExpiryBinding.init( this, PROP_REFRESH_EXPIRY, PROP_REFRESH_EXPIRY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the expiry number, supplied by the number-with-unit binding.
				return this.refreshExpiryBinding.getXmlNode();
			}
			else if( property == PROP_REFRESH_EXPIRY_UNIT ) {
				if( this.refreshExpiryUnitBinding == null ) {
					this.refreshExpiryUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshExpiryUnitBinding.init( this, PROP_REFRESH_EXPIRY_UNIT, PROP_REFRESH_EXPIRY_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the expiry unit.
				return this.refreshExpiryUnitBinding.getXmlNode();
			}
			else if( property == PROP_REFRESH_POLICY ) {
				if( this.refreshPolicyBinding == null ) {
					this.refreshPolicyBinding = new OverrideValuePropertyCustomBinding();
					this.refreshPolicyBinding.init( this, PROP_REFRESH_POLICY, PROP_REFRESH_POLICY.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the refresh policy.
				return this.refreshPolicyBinding.getXmlNode();
			}
			else if( property == PROP_REFRESH_TIMEOUT ) {
				if( this.refreshTimeoutBinding == null ) {
					this.refreshTimeoutBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshTimeoutBinding.init( this, PROP_REFRESH_TIMEOUT, PROP_REFRESH_TIMEOUT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the timeout number.
				return this.refreshTimeoutBinding.getXmlNode();
			}
			else if( property == PROP_REFRESH_TIMEOUT_UNIT ) {
				if( this.refreshTimeoutUnitBinding == null ) {
					this.refreshTimeoutUnitBinding = new NumberWithUnitPropertyCustomBinding();
					this.refreshTimeoutUnitBinding.init( this, PROP_REFRESH_TIMEOUT_UNIT, PROP_REFRESH_TIMEOUT_UNIT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the timeout unit.
				return this.refreshTimeoutUnitBinding.getXmlNode();
			}
			else if( property == PROP_REMOTE_MANAGEMENT ) {
				if( this.remoteManagementBinding == null ) {
					this.remoteManagementBinding = new OverrideValuePropertyCustomBinding();
					this.remoteManagementBinding.init( this, PROP_REMOTE_MANAGEMENT, PROP_REMOTE_MANAGEMENT.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the remote management flag.
				return this.remoteManagementBinding.getXmlNode();
			}
			else if( property == PROP_REPORTER_AUTOSTART ) {
				if( this.reporterAutostartBinding == null ) {
					this.reporterAutostartBinding = new OverrideValuePropertyCustomBinding();
					this.reporterAutostartBinding.init( this, PROP_REPORTER_AUTOSTART, PROP_REPORTER_AUTOSTART.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the reporter autostart flag.
				return this.reporterAutostartBinding.getXmlNode();
			}
			else if( property == PROP_REPORTER_CONFIGURATION ) {
				if( this.reporterConfigurationBinding == null ) {
					this.reporterConfigurationBinding = new OverrideValuePropertyCustomBinding();
					this.reporterConfigurationBinding.init( this, PROP_REPORTER_CONFIGURATION, PROP_REPORTER_CONFIGURATION.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the reporter configuration.
				return this.reporterConfigurationBinding.getXmlNode();
			}
			else if( property == PROP_REPORTER_DISTRIBUTED ) {
				if( this.reporterDistributedBinding == null ) {
					this.reporterDistributedBinding = new OverrideValuePropertyCustomBinding();
					this.reporterDistributedBinding.init( this, PROP_REPORTER_DISTRIBUTED, PROP_REPORTER_DISTRIBUTED.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the reporter distributed flag.
				return this.reporterDistributedBinding.getXmlNode();
			}
			else if( property == PROP_SERVICE_NAME ) {
				if( this.serviceNameBinding == null ) {
					this.serviceNameBinding = new OverrideValuePropertyCustomBinding();
					this.serviceNameBinding.init( this, PROP_SERVICE_NAME, PROP_SERVICE_NAME.getAnnotation( ValuePropertyCustomBinding.class ).params() );
				}
				
				// Node for the service name.
				return this.serviceNameBinding.getXmlNode();
			}
			else {
				// Properties without a text binding, such as the server factory, mbeans and mbean
				// filter, reach this branch. No XML is created here.
				final XmlElement el = getXmlElement( false );
				
				if( el != null ) {
					// Only the server factory has an entry in the map, so mbeans, the filter and
					// any other property yield no path.
					final XmlPath path = MAP_PROP_TO_XML_PATH.get( property );
					
					if( path != null ) {
						// For the server factory this returns the existing child node, or null if
						// the child is missing.
						return el.getChildNode( path, false );
					}
				}
				
				// Returned when this element has no XML yet or the property has no mapped path.
				return null;
			}
		}
	}
}
