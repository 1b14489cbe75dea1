/*
 * Models a flash journal caching scheme from the caching-scheme, class and init-param, and shared
 * journal properties. Inherited properties are restated against this type, chiefly to attach a
 * @Since marker to each.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ImpliedElementProperty;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

@Label( standard = "flash journal scheme" )
public interface IFlashjournalScheme 
		extends ICachingScheme, IClassInitParam, IJournalCommon
{

	ElementType TYPE = new ElementType( IFlashjournalScheme.class );
	
	@Since( "3.7" )
	ValueProperty PROP_SCHEME_NAME = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_NAME );
	
	@Since( "3.7" )
	ValueProperty PROP_SCHEME_REF = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_REF );
	
	/**
	 * Unlike IExternalScheme, which accepts any of three base classes, this scheme constrains the
	 * class name to SimpleSerializationMap alone.
	 */
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.SimpleSerializationMap" )
    @Since( "3.7" )
	@Documentation( content = "Specifies a custom implementation of the simple serialization map cache. Any custom " + 
						   "implementation must extend the com.tangosol.net.cache.SimpleSerializationMap class and" + 
						   " declare the exact same set of public constructors as the superclass." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );
	
    @Since( "3.7" )
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IClassInitParam.PROP_INIT_PARAMS );
		
	// *** Listener ***
	
	@Type( base = IListener.class )
    
    @XmlBinding( path = "listener/class-scheme" )
    @Since( "3.7" )
    ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );
    
    /**
     * Implied listener child under listener/class-scheme, returned directly as in IExternalScheme.
     */
    IListener getListener();

}
