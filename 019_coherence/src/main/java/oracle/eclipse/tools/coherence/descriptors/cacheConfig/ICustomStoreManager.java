/*
 * Models a store manager given by a user class. It refines the class-name property inherited from
 * IStoreManagerBase so the value is required and must name a class that implements
 * BinaryStoreManager.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;

@Label( standard = "custom store manager" )
public interface ICustomStoreManager extends IStoreManagerBase {

	ElementType TYPE = new ElementType(ICustomStoreManager.class);
	
	/**
	 * Re-declared against this TYPE so these annotations apply here while the base property stays
	 * unchanged.
	 */
	@JavaTypeConstraint
    (
        kind = JavaTypeKind.CLASS,
        type = "com.tangosol.io.BinaryStoreManager"
    )
	@Documentation
	(
    	content = "Specifies the implementation of the store manager. The specified class must implement the com.tangosol.io.BinaryStoreManager interface."
    )
    @Required
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IStoreManagerBase.PROP_CLASS_NAME);
	
}
