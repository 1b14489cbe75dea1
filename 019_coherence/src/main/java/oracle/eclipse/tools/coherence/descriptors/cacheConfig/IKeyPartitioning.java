/*
 * Models a key-partitioning configuration element for the Sapphire editor, reusing the class name
 * property of IInstanceBase but constraining it to a class that implements
 * com.tangosol.net.partition.KeyPartitioningStrategy.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

@SuppressWarnings({"javadoc", "nls"})
public interface IKeyPartitioning extends IInstanceBase
{
	// Passing this type and the inherited property to the ValueProperty constructor derives a new
	// property from the base one, so the annotations below refine it for this element.
	ElementType TYPE = new ElementType( IKeyPartitioning.class );
	
    // *** ClassName ***

    @JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.net.partition.KeyPartitioningStrategy" )
    @Documentation( content = "Specifies the class that implements the com.tangosol.net.partition.KeyPartitioningStrategy interface." )
    ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );
}
