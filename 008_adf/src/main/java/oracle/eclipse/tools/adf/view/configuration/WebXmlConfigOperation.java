package oracle.eclipse.tools.adf.view.configuration;

import java.util.List;

import oracle.eclipse.tools.application.common.services.document.XMerge;
import oracle.eclipse.tools.application.common.services.document.configuration.AbstractConfigurationOperation;
import oracle.eclipse.tools.common.util.wtp.webxml.WebXmlUtils;
import oracle.eclipse.tools.xml.model.emfbinding.dom.StructuredModelXMLDocumentProvider;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.jsf.common.internal.componentcore.AbstractVirtualComponentQuery;

@SuppressWarnings("unchecked")
public class WebXmlConfigOperation extends
		AbstractConfigurationOperation<WebXMLConfiguration, WebXMLConfiguration.WebXMLConfigType, XMerge> {

	/**
	 * Constructor
	 * 
	 * @param label
	 * @param project
	 */
	public WebXmlConfigOperation(String label, IProject project) {
		// Uses the default component query and a structured-model document provider opened for
		// shared write, so edits go into the shared model of web.xml.
		this(label, project, new AbstractVirtualComponentQuery.DefaultVirtualComponentQuery(), new StructuredModelXMLDocumentProvider(StructuredModelXMLDocumentProvider.ModelRequestType.SHARED_WRITE));
	}

	/**
	 * Constructor
	 * 
	 * @param label
	 * @param project
	 * @param query
	 * @param docProvider
	 */
	public WebXmlConfigOperation(String label, IProject project, AbstractVirtualComponentQuery query,
			StructuredModelXMLDocumentProvider docProvider) {
		super(label, project, query, docProvider);
	}

	/**
	 * Asks the workspace to check that web.xml may be edited, prompting the user when needed; an
	 * error status is returned when the file has no workspace.
	 */
	public IStatus validateEdit() {
		IFile file = createFile(getFilePath());
		IWorkspace workspace = file.getWorkspace();
		if (workspace != null)
			return workspace.validateEdit(new IFile[]{file}, IWorkspace.VALIDATE_PROMPT);
		return new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.view", 1, "Invalid workspace!!", null);
	}

	/**
	 * Add the WebXMLConfigType to the configTypes collection and and resolve duplicates, based on determineDependentBlocks
	 * 
	 * @param xmlConfigType
	 */
	@Override
	public void stagingAddConfigTypes(WebXMLConfiguration.WebXMLConfigType xmlConfigType) {
		// Each config type is added once; a repeated call with the same type leaves the list
		// unchanged.
		if (!configTypes.contains(xmlConfigType))
			configTypes.add(xmlConfigType);
		// now determine if resolve any duplicates - to ensure that the dependent blocks are generated
		// they are still bound by xml range constraints later during actual generation
		List<WebXMLConfiguration.WebXMLConfigType> dTypes = WebXMLConfiguration.determineDependentBlocks(xmlConfigType);
		for (WebXMLConfiguration.WebXMLConfigType configType : dTypes) {
			// Dependent types already staged, either directly or as a dependency of an earlier
			// type, are skipped to avoid generating the same block twice.
			if (!configTypes.contains(configType))
				configTypes.add(configType);
		}
	}

	/**
	 * The web.xml location comes from the shared constant.
	 */
	protected IPath getFilePath() {
		return WebXmlUtils.WEB_XML_PATH;
	}

	@Override
	protected WebXMLConfiguration createNewConfiguration() {
		return new WebXMLConfiguration();
	}

}
