package oracle.eclipse.tools.adf.dtrt.util;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.dtrt.oepemetadata.IMetadata;
import oracle.eclipse.tools.adf.dtrt.oepemetadata.OEPEMetadataUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.JavaCore;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXParseException;

/**
 * The role of a project in an ADF application: read from the metadata file of the mobile projects,
 * else from the facets installed on the project.
 */
public enum DTRTApplicationProjectType {

	/** The enterprise application (EAR) assembling the web application. */
	WEB_APP_EAR(true, false, true, false),
	/** The web (view and controller) project of a web application. */
	WEB_APP_VIEW(false, true, true, true),
	/** The model (data controls) project of a web application. */
	WEB_APP_MODEL(false, false, true, true),
	/** The assembly project of a mobile application. */
	MOBILE_ASSEMBLY(true, false, false, false),
	/** The view and controller project of a mobile application. */
	MOBILE_VIEW_CONTROLLER(false, true, false, true);

	private static final String FACETS_FILE = ".settings/org.eclipse.wst.common.project.facet.core.xml"; //$NON-NLS-1$

	private final boolean assembly;
	private final boolean view;
	private final boolean web;
	private final boolean requiresAssembly;

	private DTRTApplicationProjectType(boolean assembly, boolean view, boolean web, boolean requiresAssembly) {
		this.assembly = assembly;
		this.view = view;
		this.web = web;
		this.requiresAssembly = requiresAssembly;
	}

	public boolean isAssembly() {
		return this.assembly;
	}

	public boolean isViewProject() {
		return this.view;
	}

	public boolean isWebApplicationProject() {
		return this.web;
	}

	public boolean isMobileApplicationProject() {
		return !this.web;
	}

	/**
	 * @return <code>true</code> when the project is part of an application assembled by another
	 *         project.
	 */
	public boolean requiresAssembly() {
		return this.requiresAssembly;
	}

	/**
	 * @return the type of the project, <code>null</code> for a project which is not part of an ADF
	 *         application.
	 */
	public static DTRTApplicationProjectType getApplicationProjectType(IProject project) {
		if (project == null || !project.isAccessible()) {
			return null;
		}
		// A mobile project has the metadata file; the metadata of the assembly names its application.
		if (OEPEMetadataUtil.getMetadataFile(project) != null) {
			IMetadata metadata = OEPEMetadataUtil.loadMetadata(project);
			return metadata != null && metadata.getMobileAssembly() != null ? MOBILE_ASSEMBLY : MOBILE_VIEW_CONTROLLER;
		}
		Set<String> facets = getInstalledFacets(project);
		if (facets.contains("jst.ear") || facets.contains("oracle.adf.ear")) { //$NON-NLS-1$ //$NON-NLS-2$
			return WEB_APP_EAR;
		}
		if (facets.contains("jst.web") || facets.contains("oracle.adf.web")) { //$NON-NLS-1$ //$NON-NLS-2$
			return WEB_APP_VIEW;
		}
		try {
			if (project.hasNature(JavaCore.NATURE_ID)) {
				return WEB_APP_MODEL;
			}
		} catch (CoreException e) {
			DTRTUtil.log(e);
		}
		return null;
	}

	/**
	 * @return the ids of the facets listed in the faceted project file of the project.
	 */
	private static Set<String> getInstalledFacets(IProject project) {
		Set<String> facets = new HashSet<String>();
		IFile file = project.getFile(FACETS_FILE);
		if (file.exists()) {
			try (InputStream stream = file.getContents(true)) {
				DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
				factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
				NodeList installed = factory.newDocumentBuilder().parse(stream).getElementsByTagName("installed"); //$NON-NLS-1$
				for (int i = 0; i < installed.getLength(); i++) {
					String facet = ((Element) installed.item(i)).getAttribute("facet"); //$NON-NLS-1$
					if (!facet.isEmpty()) {
						facets.add(facet);
					}
				}
			} catch (SAXParseException | CoreException e) {
				// read while it is being created or written: no facets yet, its change follows
			} catch (Exception e) {
				DTRTUtil.log(e);
			}
		}
		return facets;
	}
}
