/*
 * Models an eviction policy supplied as a class-scheme instance. It reuses the inherited instance
 * properties and narrows only the class name, to classes that implement the cache map's eviction
 * policy type.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "instance" )
public interface IEvictionPolicyClassSchemeInstance extends IInstanceBase {

    ElementType TYPE = new ElementType( IEvictionPolicyClassSchemeInstance.class );

    /**
     * The dollar sign gives the binary name of the nested EvictionPolicy interface, the form that
     * class lookup by name needs.
     */
    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.ConfigurableCacheMap$EvictionPolicy" )
    @Documentation
    (
        content = "A custom eviction policy, specified as a class-scheme. The class specified within this scheme must implement the com.tangosol.net.cache.ConfigurableCacheMap.EvictionPolicy interface."
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

}
