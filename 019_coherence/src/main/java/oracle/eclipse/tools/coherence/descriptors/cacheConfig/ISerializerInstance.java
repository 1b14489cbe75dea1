/*
 * Model element for a serializer given by class, narrowing the inherited class-name property to
 * classes implementing com.tangosol.io.Serializer.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

public interface ISerializerInstance extends IInstanceBase {

	/**
	 * Declared before PROP_CLASS_NAME because interface fields initialize in textual order, so the
	 * property would otherwise be built with a null element type.
	 */
	public ElementType TYPE = new ElementType( ISerializerInstance.class );

	// *** ClassName ***

	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.Serializer" )
	@Documentation( content = "Specifies the class configuration info for a com.tangosol.io.Serializer implementation." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

}
