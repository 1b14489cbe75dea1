/*
 * Describes a key-associator configuration element as a Sapphire model type, narrowing the class
 * name inherited from IInstanceBase so that only a class implementing
 * com.tangosol.net.partition.KeyAssociator is accepted.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

@SuppressWarnings({"javadoc", "nls"})
public interface IKeyAssociator extends IInstanceBase
{
	// Element type that the property below is bound to; it must stay ahead of that property
	// because its initializer reads it.
	ElementType TYPE = new ElementType( IKeyAssociator.class );
	
    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.partition.KeyAssociator" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.partition.KeyAssociator interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
