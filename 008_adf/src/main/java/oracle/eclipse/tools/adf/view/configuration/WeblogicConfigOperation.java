/*
 * Points the inherited configuration operation at WEB-INF/weblogic.xml and has it build a new
 * WeblogicConfiguration, through two overrides. Only the label and project are passed to the base
 * constructor.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfigurationOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Operation for modifying weblogic configuration files
 */
@SuppressWarnings("unchecked")
public class WeblogicConfigOperation extends AbstractConfigurationOperation<WeblogicConfiguration, 
	                                         WeblogicConfiguration.WeblogicConfigType, XMerge> {
	
	/**
	 * Relative path built by appending to "WEB-INF", giving WEB-INF/weblogic.xml.
	 */
	public static final IPath WEBLOGIC_PATH = new Path("WEB-INF").append("weblogic.xml");

	public WeblogicConfigOperation(String label, IProject project) {
		super(label, project);
	}
	
	protected IPath getFilePath() {
		return WEBLOGIC_PATH;
	}

	@Override
	protected WeblogicConfiguration createNewConfiguration() {
		return new WeblogicConfiguration();
	}
}
