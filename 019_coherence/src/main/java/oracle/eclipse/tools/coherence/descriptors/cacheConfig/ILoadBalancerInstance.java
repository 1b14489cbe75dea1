/*
 * Models a load-balancer instance element by re-declaring all four IInstanceBase properties (class
 * name, class factory name, method name and init params) against its own type, so each one carries
 * the same Since annotation. The class name is further constrained to a
 * com.tangosol.net.proxy.ProxyServiceLoadBalancer implementation.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Since;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

@SuppressWarnings({"javadoc", "nls"})
public interface ILoadBalancerInstance extends IInstanceBase
{
	// Element type that all four properties below are bound to; the init params ListProperty uses
	// it in the same way as the three value properties.
	ElementType TYPE = new ElementType( ILoadBalancerInstance.class );
	
    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.proxy.ProxyServiceLoadBalancer" )
    @Since( "3.7" )
    @Documentation( content = "Specifies the class configuration info for a com.tangosol.net.proxy.ProxyServiceLoadBalancer implementation." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
    
    // *** ClassFactoryName ***
    
    @Since( "3.7" )
    ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );
    
    // *** MethodName ***
    
    @Since( "3.7" )
    ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );
    
    // *** InitParams ***
    
    @Since( "3.7" )
    ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstanceBase.PROP_INIT_PARAMS );    
}
