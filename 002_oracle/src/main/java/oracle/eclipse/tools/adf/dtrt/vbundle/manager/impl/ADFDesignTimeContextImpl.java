/*
 * Adapts the project's DTRTManagerImpl to the ADF design-time context interface. Page definitions,
 * applications and the view document are all fetched from the shared manager, and the find and
 * create variants differ only in the boolean passed down. Page paths are resolved from the
 * manager's bound source file relative to web content, and that path is the key into the
 * application's page map. Once dispose has cleared the manager, any method that reaches it throws
 * a NullPointerException.
 */
package oracle.eclipse.tools.adf.dtrt.vbundle.manager.impl;

import java.beans.PropertyVetoException;
import java.util.Locale;
import java.util.Map;

import oracle.adfdt.ADFDesignTimeContext;
import oracle.adfdt.model.objects.Application;
import oracle.adfdt.model.objects.ControlBinding;
import oracle.adfdt.model.objects.DataControl;
import oracle.adfdt.model.objects.PageDefinition;
import oracle.adfdt.model.objects.PageDefinitionUsage;
import oracle.eclipse.tools.adf.common.util.ProjectUtils;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvBundle;
import oracle.eclipse.tools.adf.dtrt.vbundle.DTRTvUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.DTRTvCommonUtil;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.MetadataProvidedDefaultPrefixLookup;
import oracle.eclipse.tools.adf.dtrt.vcommon.util.NamespaceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Element;

final class ADFDesignTimeContextImpl implements ADFDesignTimeContext {

	/**
	 * Set by the constructor and cleared by dispose; every lookup except the locale and
	 * findOrCreatePageDefinition(PageDefinitionUsage) goes through it.
	 */
	private DTRTManagerImpl manager;

	public ADFDesignTimeContextImpl(DTRTManagerImpl manager) {
		this.manager = manager;
	}

	public void dispose() {
		this.manager = null;
	}

	public Document getViewDocument() {
		return this.manager.getViewPageDocument();
	}

	/**
	 * Performs the same read-only lookup as findPageDefinition; nothing is stored here.
	 */
	public PageDefinition findAndCachePageDefinition() {
		return findPageDefinition();
	}

	public PageDefinition findPageDefinition() {
		// Passing false to both calls asks the manager only for objects that already exist,
		// whereas findOrCreatePageDefinition passes true.
		Application application = this.manager.getApplication(false);
		return this.manager.getPageDefinition(application, false);
	}

	public PageDefinition findOrCreatePageDefinition(PageDefinitionUsage pdUsage) {
		return pdUsage.findOrCreatePageDefinition();
	}

	public PageDefinition findOrCreatePageDefinition() {
		Application application = this.manager.getApplication(true);
		return this.manager.getPageDefinition(application, true);
	}

	/**
	 * Returns the usage already mapped to the current page, or else creates one, registers it and
	 * maps the page to it; returns null if a property change is vetoed.
	 */
	public PageDefinitionUsage findOrCreatePageDefinitionUsage(Application application) {
		// The web-content-relative path is the key into the application's page map, so without a
		// bound file no usage can be found or created.
		String viewPath = getNormalizedPagePath();
		if (viewPath == null) {
			throw new IllegalStateException("Web page file is not set correctly in the context");
		}

		String usageId = application.findPageMapEntry(viewPath);
		if (usageId != null) {
			return application.findPageDefinitionUsage(usageId);
		}
		try {
			PageDefinitionUsage usage = application.createPageDefinitionUsage();
			// The id must be set before addPageMapEntry, which reads it back through usage.getId()
			// to link the page path to this usage.
			usage.setId(DTRTvUtil.computePageDefinitionUsageId(application, true));
			usage.setPath(this.manager.computeUniquePageDefinitionFullName());
			application.addPageDefinitionUsage(usage);
			application.addPageMapEntry(viewPath, usage.getId());
			return usage;
		} catch (PropertyVetoException e) {
			DTRTvBundle.log(e);
		}
		return null;
	}

	public Application findOrCreateApplication() {
		return this.manager.getApplication(true);
	}

	/**
	 * The four setup methods below are left empty.
	 */
	public void setupApplication(Application application) {
	}

	public void setupEnvironmentForADFModelController() {
	}

	public void setupEnvironmentForDataControl(DataControl dataControl) {
	}

	public void setupEnvironmentForView() {
	}

	/**
	 * Rewrites namespace prefixes on the appended element so that it fits the target, using
	 * prefixes looked up from the project's metadata.
	 */
	public void prepareAppendElement(Element targetNode, Element nodeToBeAppended) {
		NamespaceUtils.fixPrefixes(targetNode, nodeToBeAppended, new MetadataProvidedDefaultPrefixLookup(this.manager.getProject()),
				true);
	}

	/**
	 * Returns null when there is no bound source, when the source has no file, or when the file
	 * has no path relative to web content.
	 */
	public String getNormalizedPagePath() {
		IPageDefinition.IBoundSource boundSource = manager.getBoundSource();
		if (boundSource != null) {
			IFile file = boundSource.getFile();
			if (file != null) {
				IPath path = ProjectUtils.computeWebContentRelativePath(file);
				if (path != null) {
					return path.toString();
				}
			}
		}
		return null;
	}

	public Object getEnvironmentContext() {
		return this.manager;
	}

	public Locale getDefaultLocale() {
		return Locale.getDefault();
	}

	/**
	 * Parses the text against the view document, so the fragment belongs to that document; it
	 * throws if no view document has been loaded yet.
	 */
	public DocumentFragment parseDocumentFragment(Map namespaces, String text) {
		Document document = this.getViewDocument();
		if (document == null) {
			throw new IllegalStateException("The view document is not set");
		}

		return DTRTvCommonUtil.createDocumentFragment(document, namespaces, text);
	}

	/**
	 * Asks DTRTCommonUtil for a value of the "id" attribute based on baseId that is unique within
	 * the current view document.
	 */
	public String generateUniqueIdForView(String baseId) {
		return DTRTvCommonUtil.computeUniqueValue(getViewDocument(), "id", baseId);
	}

	@Override
	public boolean launchBindingEditor(ControlBinding binding) {
		throw new UnsupportedOperationException();
	}

}
