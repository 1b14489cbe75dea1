/*
 * Models the RAM journal caching scheme, combining the caching-scheme, class/init-param and
 * journal properties. It redeclares several inherited properties only to mark them with
 * @Since("3.7"), and it narrows the class name to SimpleSerializationMap subclasses. It also adds
 * one optional listener.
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

@Label( standard = "RAM journal scheme" )
public interface IRamjournalScheme extends ICachingScheme, IClassInitParam, IJournalCommon
{
	ElementType TYPE = new ElementType( IRamjournalScheme.class );


	@Since( "3.7" )
	ValueProperty PROP_SCHEME_NAME = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_NAME );

	@Since( "3.7" )
	ValueProperty PROP_SCHEME_REF = new ValueProperty( TYPE, ICachingScheme.PROP_SCHEME_REF );

	/**
	 * This redeclaration applies to this type only; it constrains the class to subclasses of
	 * SimpleSerializationMap.
	 */
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.SimpleSerializationMap" )
	@Since( "3.7" )
	@Documentation( content = "Specifies a custom implementation of the simple serialization map cache. Any custom " + 
		"implementation must extend the com.tangosol.net.cache.SimpleSerializationMap class and declare the exact " + 
		"same set of public constructors as the superclass." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );

	@Since( "3.7" )
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IClassInitParam.PROP_INIT_PARAMS );

	/**
	 * Optional element, only one entry allowed, do not need to create a list property.
	 */
	@Type( base = IListener.class )
	@XmlBinding( path = "listener/class-scheme" )
	@Since( "3.7" )	
	ImpliedElementProperty PROP_LISTENER = new ImpliedElementProperty( TYPE, "Listener" );

	/**
	 * Returns the implied listener element bound to listener/class-scheme; it is present even when
	 * the XML has no listener.
	 */
	IListener getListener();
}
