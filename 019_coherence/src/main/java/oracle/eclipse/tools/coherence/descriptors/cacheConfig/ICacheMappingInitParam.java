/*
 * Narrows the generic init parameter for use inside cache mappings. It redeclares the two
 * inherited properties against this type, keeping their base definitions while attaching extra
 * services and rules.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig;

import oracle.eclipse.tools.coherence.descriptors.IInitParam;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.UserParamsValuesProvider;
import oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal.UserParamsValuesValidator;

import org.eclipse.sapphire.Collation;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.Unique;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.Service;

public interface ICacheMappingInitParam extends IInitParam {
	ElementType TYPE = new ElementType(ICacheMappingInitParam.class);

	/**
	 * Parameter names must differ even when case is ignored, so Size and size in one list are
	 * reported as duplicates.
	 */
	@Service(impl = UserParamsValuesProvider.class)
	@Unique
	@Collation(ignoreCaseDifferences = "true")
	ValueProperty PROP_PARAM_NAME = new ValueProperty(TYPE, IInitParam.PROP_PARAM_NAME);

	/**
	 * Only the attached service class is added to the inherited value property.
	 */
	@Service(impl = UserParamsValuesValidator.class)
	ValueProperty PROP_PARAM_VALUE = new ValueProperty(TYPE, IInitParam.PROP_PARAM_VALUE);
}
