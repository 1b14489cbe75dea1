/*
 * Points the inherited configuration operation at META-INF/weblogic-application.xml and has it
 * build a fresh WeblogicApplicationConfiguration, through the two overrides below. The generic
 * base is used as a raw type, which is why unchecked and raw warnings are suppressed.
 */
package oracle.eclipse.tools.adf.view.configuration;

import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfiguration;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfigurationOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class WeblogicApplicationConfigOperation extends
		AbstractConfigurationOperation {
	
	// Relative path built by appending to "META-INF", giving META-INF/weblogic-application.xml;
	// the project it is resolved against comes from the inherited operation.
	public static final IPath WEBLOGIC_APPLICATION_PATH = new Path("META-INF").append("weblogic-application.xml");

	/**
	 * Constructor
	 * 
	 * @param label
	 * @param project
	 */
	public WeblogicApplicationConfigOperation(String label, IProject project) {
		// Only the label and project go to the base constructor; no component query or document
		// provider is passed here.
		super(label, project);
	}
	
	protected IPath getFilePath() {
		return WEBLOGIC_APPLICATION_PATH;
	}

	@Override
	protected AbstractConfiguration createNewConfiguration() {
		return new WeblogicApplicationConfiguration();
	}
}
