package oracle.eclipse.tools.application.common.services.insight;

import java.util.List;

/**
 * An insight provided potential property 
 */
public interface IInsightProperty extends IDisplayable {
	/**
	 * @return the type
	 */
	public String getType();
	
	/**
	 * @return the type of the parent component
	 */
	public String getComponentType();
	
	/**
	 * @return the optional properties belonging to the component type
	 */
	public List<IInsightProperty> getComponentTypeExtraProperties();
	
	/**
	 * @return the extraExpression
	 */
	public String getExtraExpression();
	/**
	 * @return is part of default properties 
	 */
	public boolean isCommon();
}
