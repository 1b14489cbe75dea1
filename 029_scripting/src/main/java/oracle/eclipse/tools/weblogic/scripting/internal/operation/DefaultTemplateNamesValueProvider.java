package oracle.eclipse.tools.weblogic.scripting.internal.operation;

import org.eclipse.sapphire.modeling.annotations.DefaultValueProviderImpl;

/**
 * 
 * @category L4
 * @description default template names. (This class is used for Sapphire.)
 * 
 */
public class DefaultTemplateNamesValueProvider extends DefaultValueProviderImpl {

	/**
	 * Supplies the template name used when no template name has been set.
	 */
	@Override
	public String getDefaultValue() {
		return "Default: WLST Online Edit Mode";		
	}

	
}
