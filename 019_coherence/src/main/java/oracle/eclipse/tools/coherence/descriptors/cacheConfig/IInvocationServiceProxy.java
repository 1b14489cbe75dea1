/*
 * Models an invocation service proxy with an enabled flag. Its class name and init params come
 * from IClassInitParam and are redeclared here to attach a type constraint and a version.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.DefaultValue;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.DocumentationMergeStrategy;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;

public interface IInvocationServiceProxy extends IClassInitParam {

	/**
	 * The redeclared class-name property requires a class implementing
	 * com.tangosol.net.InvocationService. The init-params documentation uses the REPLACE merge
	 * strategy, so its text replaces the inherited description instead of being merged with it.
	 */
	public static final ElementType TYPE = new ElementType( IInvocationServiceProxy.class );
	
	// *** Class ***
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.InvocationService" )
	@Documentation( content = "Specifies the fully qualified name of a class that implements the "
	                        + "com.tangosol.net.InvocationService interface. The class acts as an interceptor "
	                        + "between a client and a proxied invocation service to implement custom processing as "
	                        + "required. For example, the class could be used to perform authorization checks before "
	                        + "allowing the use of the proxied invocation service. " )
	@Since( "3.6" )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IClassInitParam.PROP_CLASS_NAME );
	
	// *** InitParams ***
	@Since( "3.6" )
	@Documentation( content = "Contains initialization parameters for the InvocationService implementation.",
			mergeStrategy = DocumentationMergeStrategy.REPLACE )
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IClassInitParam.PROP_INIT_PARAMS );
	
	// *** Enabled ***
	@Type( base = Boolean.class )
	@Label( standard = "enabled" )
	@Documentation( content = "Specifies whether or not a proxy managed by the proxy service is enabled." )
	@XmlBinding( path = "enabled" )
	@DefaultValue( text = "true" )
	ValueProperty PROP_ENABLED = new ValueProperty( TYPE, "Enabled" );

	/**
	 * Reads true when the enabled element is absent, so a proxy is on unless explicitly set to
	 * false. The String setter accepts raw text such as false, which Sapphire parses to Boolean.
	 */
	Value< Boolean > getEnabled();
	void setEnabled( String value );
	void setEnabled( Boolean value );
	
}
