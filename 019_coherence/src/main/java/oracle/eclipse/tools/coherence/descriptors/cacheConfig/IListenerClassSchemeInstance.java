/*
 * Models one listener instance in the cache configuration, displayed with the label instance,
 * whose class name must name a class implementing com.tangosol.util.MapListener.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;

/**
 * Suppresses missing-Javadoc and non-externalized-string warnings, because the type and
 * documentation texts here are plain string literals.
 */
@SuppressWarnings({"javadoc", "nls"})
@Label( standard = "instance" )
public interface IListenerClassSchemeInstance extends IInstanceBase
{
	// Element type for this interface; it is declared first because the property initializer below
	// refers to it by name.
	ElementType TYPE = new ElementType( IListenerClassSchemeInstance.class );

    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.util.MapListener" )
    @Documentation
    (
    	content = "Specifies an implementation of a com.tangosol.util.MapListener which is notified " +
                  "of events occurring on the cache."
    ) 
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
