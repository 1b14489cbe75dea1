/*
 * Declares an empty Sapphire element type, labelled "fixed"; its TYPE constant is what the
 * framework uses to create and recognize it.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IModelElementBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.annotations.Label;

@Label( standard="fixed" )
public interface IUnitCalculatorFixed extends IModelElementBase {
	/**
	 * The {@link ElementType} of {@link IUnitCalculatorFixed}.
	 */
	ElementType TYPE = new ElementType(IUnitCalculatorFixed.class);
}
