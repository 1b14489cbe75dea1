/*
 * Models a named event interceptor whose implementation is described by instance settings nested
 * under an instance element. The class name, class factory name, method name and init params come
 * from IInstanceBase but are redeclared here with XML paths prefixed by instance/ and limited to
 * 12.1.2 and later. The class must be, or extend, AbstractConfigurableEventInterceptor.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;
import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.Type;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.xml.annotations.XmlBinding;
import org.eclipse.sapphire.modeling.xml.annotations.XmlListBinding;

public interface IInterceptor extends IInstanceBase {
	
	/**
	 * Each redeclared property below is created with this TYPE, which is how its annotations
	 * attach to IInterceptor rather than to the base type.
	 */
	public static final ElementType TYPE = new ElementType( IInterceptor.class );
	
	// *** Name ***
	@Label( standard = "name" )
	@XmlBinding( path = "name" )
	@Unique
	@Collation( ignoreCaseDifferences = "true" )
	@Documentation( content = "Specifies a name which provides a unique identifier for this interceptor." )
	ValueProperty PROP_NAME = new ValueProperty( TYPE, "Name" );
	/**
	 * Unique with case-insensitive collation, so names like Audit and audit count as duplicates
	 * and fail validation among sibling interceptors.
	 */
	Value< String > getName();
	void setName( String value );
	
	// *** Order ***
	@Type( base = OrderOptions.class )
	@Label( standard = "order" )
	@XmlBinding( path = "order" )
	@Documentation( content = "Specifies iff a value of HIGH is provided this interceptor will request to be the first in the chain of interceptors." )
	ValueProperty PROP_ORDER = new ValueProperty( TYPE, "Order" );

	/**
	 * No default is declared, so an absent order element reads as no value. Per the documentation,
	 * only HIGH asks for this interceptor to be first in the chain.
	 */
	Value< OrderOptions > getOrder();
	void setOrder( String value );
	void setOrder( OrderOptions value );
	
	// *** ClassName ***
	@XmlBinding( path = "instance/class-name" )
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.events.AbstractConfigurableEventInterceptor" )
	@Since( "12.1.2" )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
	
	// *** ClassFactoryName ***
	@XmlBinding( path = "instance/class-factory-name" )
	@Since( "12.1.2" )
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );
	
	// *** MethodName ***
	@XmlBinding( path = "instance/method-name" )
	@Since( "12.1.2" )
	ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );
	
	// *** InitParams ***
	@XmlListBinding( mappings = @XmlListBinding.Mapping( element = "init-param", type = IInitParam.class ), path = "instance/init-params" )
	@Since( "12.1.2" )
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstanceBase.PROP_INIT_PARAMS );
	
}
