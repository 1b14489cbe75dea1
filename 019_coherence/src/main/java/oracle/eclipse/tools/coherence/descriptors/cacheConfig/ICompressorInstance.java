/*
 * Describes, as a Sapphire model element, how to create a delta compressor. It inherits the
 * generic instance properties and re-declares each one on its own element type, so the class name
 * can be limited to DeltaCompressor classes and all four properties carry the same @Since version.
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

/**
 * Specifies the class configuration info for a delta compressor implementation.
 */

public interface ICompressorInstance extends IInstanceBase {

	/**
	 * Metadata handle for this interface; every property below is bound to it.
	 */
	ElementType TYPE = new ElementType(ICompressorInstance.class);
	
	/**
	 * Only concrete classes that implement the named type pass this check.
	 */
	@JavaTypeConstraint( kind = JavaTypeKind.CLASS, type = "com.tangosol.io.DeltaCompressor" )
	@Documentation( 
	    content = "Specifies the class configuration info for a com.tangosol.io.DeltaCompressor implementation."
    )
	@Since("3.7.1")
	ValueProperty PROP_CLASS_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_NAME );

	@Since("3.7.1")
	ValueProperty PROP_CLASS_FACTORY_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_CLASS_FACTORY_NAME );
	
	@Since("3.7.1")
	ValueProperty PROP_METHOD_NAME = new ValueProperty( TYPE, IInstanceBase.PROP_METHOD_NAME );
	
	@Since("3.7.1")
	ListProperty PROP_INIT_PARAMS = new ListProperty( TYPE, IInstanceBase.PROP_INIT_PARAMS );

}
