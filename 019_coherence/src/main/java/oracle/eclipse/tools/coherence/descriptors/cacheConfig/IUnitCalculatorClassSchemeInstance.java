/*
 * Declares a Sapphire element type for a class-based instance, reusing the inherited class-name
 * property but narrowing which Java types it accepts.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInstanceBase;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.java.JavaTypeConstraint;
import org.eclipse.sapphire.java.JavaTypeKind;
import org.eclipse.sapphire.modeling.annotations.Documentation;

/**
 * Defines the element type for the {@link IUnitCalculatorClassSchemeInstance}
 * model element type.
 * 
 */
public interface IUnitCalculatorClassSchemeInstance extends IInstanceBase {
	/**
	 * The {@link ElementType} of {@link IUnitCalculatorClassSchemeInstance}.
	 */
	ElementType TYPE = new ElementType(IUnitCalculatorClassSchemeInstance.class);
	
	/**
	 * Redeclares the inherited class-name property against this TYPE so the constraint applies
	 * here: the named Java type must be a class of the given UnitCalculator type.
	 */
	@JavaTypeConstraint(kind = JavaTypeKind.CLASS, type = "com.tangosol.net.cache.ConfigurableCacheMap$UnitCalculator")
	@Documentation( content = "Specifies the class configuration info for a com/tangosol/net/cache/ConfigurableCacheMap.UnitCalculator implementation." )
	ValueProperty PROP_CLASS_NAME = new ValueProperty(TYPE, IInstanceBase.PROP_CLASS_NAME);
}
