/*
 * Sapphire model element for a cache store's instance element, reusing the base instance
 * definition and narrowing its class-name property so the named class must be a concrete class
 * implementing the listed Coherence interfaces. Interface fields initialise in textual order, so
 * TYPE must stay above the property that is built from it.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeConstraintBehavior;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard = "instance" )
public interface ICachestoreClassSchemeInstance extends IInstanceBase
{
    ElementType TYPE = new ElementType( ICachestoreClassSchemeInstance.class );
    
    /**
     * AT_LEAST_ONE lets a class implementing either interface pass validation, so read-only
     * loaders are accepted alongside read-write stores.
     */
    @JavaTypeConstraint
    (
        kind = JavaTypeKind.CLASS,
        type =
        {
            "com.tangosol.net.cache.CacheStore",
            "com.tangosol.net.cache.CacheLoader"
        },
        behavior = JavaTypeConstraintBehavior.AT_LEAST_ONE
    )
    @Documentation
    (
        content = "Specifies the implementation of the cache store. The specified class must implement either " +
                  "of the following two interfaces." +
                  "[ul]" +
                      "[li]com.tangosol.net.cache.CacheStore \u2014 for read-write support[/li]" +
                      "[li]com.tangosol.net.cache.CacheLoader \u2014 for read-only support[/li]" +
                  "[/ul]"
    )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
