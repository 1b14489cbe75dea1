/*
 * Gathers the settings for turning an existing project into a dynamic web project: a web facet
 * creation data model named after the Eclipse project, the web folder mappings, compiler
 * compliance, context root, target runtime and whether JSF and JSTL facets are added.
 * getAdaptedFacetVersions combines three sources. The web module version comes from web.xml under
 * the first mapping's folder. The Java version comes from the set compliance or the project's
 * compiler level. When auto-add is on, the JSF and JSTL versions come from ImportableFacetsUtil.
 * Setters only store values and the facet getters read them at call time, so compliance and
 * auto-add must be set before facet versions are requested.
 */
package oracle.eclipse.tools.webtier.ui.wizards.existing;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.webapp.WebAppFolderMapper;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.common.project.facet.core.JavaFacet;
import org.eclipse.jst.common.project.facet.core.internal.JavaFacetUtil;
import org.eclipse.jst.j2ee.commonarchivecore.internal.util.J2EEFileUtil;
import org.eclipse.jst.j2ee.internal.web.archive.operations.WebFacetProjectCreationDataModelProvider;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class DynamicWebProjectConfigurator {

	/**
	 * A new list built from the constructor's array, so later writes to that array do not reach
	 * it; only entry 0 is used to find web.xml.
	 */
	private final List<WebAppFolderMapper.MappingInfo> mMappings;
	/**
	 * Null means getJavaFacetVersion falls back to the project's own compiler level.
	 */
	private String mCompilerCompliance;
	private final IDataModel mDataModel;
	private boolean mAutoAddFacets = true;
	private IRuntime mRuntime = null;
	private String mContextRoot;
	private final Project _project;

	public DynamicWebProjectConfigurator(Project project, WebAppFolderMapper.MappingInfo[] mappings) {
		mDataModel = DataModelFactory.createDataModel(new WebFacetProjectCreationDataModelProvider());
		_project = project;
		// The project name is stored under this property key string as written.
		mDataModel.setProperty("IProjectCreationPropertiesNew.PROJECT_NAME", _project
				.getEclipseProject().getName());
		mMappings = new ArrayList<WebAppFolderMapper.MappingInfo>(Arrays.asList(mappings));
	}

	public Set<IProjectFacetVersion> getAdaptedFacetVersions() {
		// Null versions are skipped, so the returned set can be empty.
		Set<IProjectFacetVersion> facets = new HashSet<IProjectFacetVersion>();
		IProjectFacetVersion webFacet = getWebModuleFacetVersion();
		if (webFacet != null) {
			facets.add(webFacet);
		}
		IProjectFacetVersion javaFacet = getJavaFacetVersion();
		if (javaFacet != null) {
			facets.add(javaFacet);
		}
		if (mAutoAddFacets) {
			// with 1.3 compliance, restrict the facet versions
			boolean restrictTo11 = "1.3".equals(mCompilerCompliance);
			IProjectFacetVersion jsfVersion = ImportableFacetsUtil.getJSFProjectFacetVersion(
					_project, restrictTo11);
			if (jsfVersion != null) {
				facets.add(jsfVersion);
			}
			IProjectFacetVersion jstlVersion = ImportableFacetsUtil.getJSTLProjectFacetVersion(
					_project, restrictTo11);
			if (jstlVersion != null) {
				facets.add(jstlVersion);
			}
		}
		return facets;
	}

	/**
	 * Scans every registered facet for the id "jst.web" and returns its version whose string
	 * equals the web.xml version. For example, spec 24 in web.xml gives "2.4" and then jst.web
	 * 2.4. Returns null if no such facet or version is registered.
	 */
	public IProjectFacetVersion getWebModuleFacetVersion() {
		// use the version found in web.xml of the first mapping, 2.5 as a
		// default
		Set facets = ProjectFacetsManager.getProjectFacets();
		String webXmlVersion = getWebAppVersion("2.5");
		for (Iterator iter = facets.iterator(); iter.hasNext();) {
			IProjectFacet facet = (IProjectFacet) iter.next();
			String id = facet.getId();
			if (id.equals("jst.web")) {
				Set versions = facet.getVersions();
				for (Iterator iterVers = versions.iterator(); iterVers.hasNext();) {
					IProjectFacetVersion fv = (IProjectFacetVersion) iterVers.next();
					String version = fv.getVersionString();
					if (version.equals(webXmlVersion)) {
						return fv;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Scan the WEB-INF/web.xml in the web root (the first mapping) for the
	 * spec version number and return it as a string. Default to the given
	 * version if there is no web root or no recognizable version number.
	 *
	 * @param defVersion
	 *            the default version string (e.g. "2.5")
	 * @return the web module version number, e.g. "2.2", "2.3", "2.5", "3.0" or "3.1"
	 */
	private String getWebAppVersion(String defVersion) {
		// The default survives any failed step: no mappings, a null first mapping or project URI,
		// a member that is missing or not a folder, no WEB-INF/web.xml, or a spec of -1.
		String version = defVersion;
		if (mMappings.size() > 0) {
			WebAppFolderMapper.MappingInfo mappingInfo0 = mMappings.get(0);
			if (mappingInfo0 != null) {
				String projectURI = mappingInfo0.getProjectUri();
				if (projectURI != null) {
					IResource resProjectURI = _project.getEclipseProject().findMember(projectURI);
					if ((resProjectURI != null) && resProjectURI.exists()
							&& resProjectURI instanceof IFolder) {
						IResource resWebXML = ((IFolder) resProjectURI)
								.findMember("WEB-INF/web.xml");
						if ((resWebXML != null) && resWebXML.exists()) {
							int specVersion = J2EEFileUtil.getFastSpecVersion(resWebXML
									.getLocation().toOSString());
							if (specVersion != -1) {
								// Turns the two-digit spec number into the dotted form, e.g. 25
								// becomes "2.5"; any unlisted number keeps the default.
								switch (specVersion) {
								case 22:
									version = "2.2";
									break;
								case 23:
									version = "2.3";
									break;
								case 24:
									version = "2.4";
									break;
								case 25:
									version = "2.5";
									break;
								case 30:
									version = "3.0";
									break;
								case 31:
									version = "3.1";
									break;
								default:
									break;
								}
							}

						}
					}
				}
			}
		}
		return version;
	}

	public IProjectFacetVersion getJavaFacetVersion() {
		if (_project.getEclipseProject() == null) {
			return null;
		}
		// An explicit compliance wins, so "1.5" looks up Java facet version "1.5" whatever the
		// project is set to.
		String level = (mCompilerCompliance != null) ? mCompilerCompliance : JavaFacetUtil
				.getCompilerLevel(_project.getEclipseProject());
		return JavaFacet.FACET.getVersion(level);
	}

	public File getProjectLocation() {
		// Has no null check, so the Eclipse project and its location must both be non-null here.
		return _project.getEclipseProject().getLocation().toFile();
	}

	public IDataModel getDataModel() {
		return mDataModel;
	}

	public Project getWebProject() {
		return _project;
	}

	public WebAppFolderMapper.MappingInfo[] getFolderMappings() {
		// Returns a new array on each call; writes to it do not change the stored list.
		return mMappings.toArray(new WebAppFolderMapper.MappingInfo[0]);
	}

	public String getContextRoot() {
		// A context root set through setContextRoot wins. Otherwise the server context root is
		// used, and the project name is used when that is null or empty.
		if (mContextRoot != null) {
			return mContextRoot;
		}
		IProject iProject = _project.getEclipseProject();
		String contextRoot = ComponentUtilities.getServerContextRoot(iProject);
		return ((contextRoot == null) || (contextRoot.length() == 0)) ? iProject.getName()
				: contextRoot;
	}

	public void setContextRoot(String contextRoot) {
		mContextRoot = contextRoot;
	}

	public void setCompilerCompliance(String cc) {
		// The assert runs only when assertions are enabled; without them any string, including an
		// unlisted one, is stored.
		assert (cc == null) || cc.equals("1.6") || cc.equals("1.5") || cc.equals("1.4") ||
				cc.equals("1.3") || cc.equals("1.2") || cc.equals("1.1");
		mCompilerCompliance = cc;
	}

	public String getCompilerCompliance() {
		return mCompilerCompliance;
	}

	public void setAutoAddFacets(boolean b) {
		mAutoAddFacets = b;
	}

	public boolean isAutoAddFacets() {
		return mAutoAddFacets;
	}

	public void setRuntime(IRuntime runtime) {
		mRuntime = runtime;
	}

	public IRuntime getRuntime() {
		return mRuntime;
	}

}
