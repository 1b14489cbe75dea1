package oracle.eclipse.tools.application.common.services.insight;

import java.util.Map;

/**
 * Represents insight property which encapsulates component type map
 */
public interface IInsightPropertyWithComponentTypeMap extends IInsightProperty {

	/**
	 * @return component type properties set including parent properties.
	 */
	public Map<String, IDisplayable> getComponentTypeExtraPropertiesMap();
}
