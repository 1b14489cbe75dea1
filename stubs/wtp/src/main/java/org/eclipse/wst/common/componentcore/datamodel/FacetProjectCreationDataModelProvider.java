/* Stand-in for the Web Tools Platform component core data models: only what the callers use. */
package org.eclipse.wst.common.componentcore.datamodel;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetDataModelProperties;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.operation.FacetProjectCreationOperation;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.operations.ProjectCreationDataModelProviderNew;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.internal.FacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.internal.VersionUtil;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * Creating a project with facets: a faceted project working copy, the required facets and, for each,
 * its install data model; the runtime and the project name pass on to them.
 */
public class FacetProjectCreationDataModelProvider extends AbstractDataModelProvider implements IFacetProjectCreationDataModelProperties {
	public static final String REQUIRED_FACETS_COLLECTION = "FacetProjectCreationDataModelProvider.REQUIRED_FACETS_COLLECTION";
	public static final String NESTED_PROJECT_DM = "IFacetProjectCreationDataModelProperties.NESTED_PROJECT_DM";
	private static final String DEFAULT_FACETS_EP = "org.eclipse.wst.common.project.facet.core.defaultFacets";

	/** The default facets that the runtime chosen last added. */
	private final Set<IProjectFacetVersion> defaults = new LinkedHashSet<>();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public Set getPropertyNames() {
		Set<String> s = super.getPropertyNames();
		s.add(FACET_PROJECT_NAME);
		s.add(FACETED_PROJECT_WORKING_COPY);
		s.add(FACET_DM_MAP);
		s.add(FACET_ACTION_MAP);
		s.add(FACET_RUNTIME);
		s.add(REQUIRED_FACETS_COLLECTION);
		return s;
	}

	public void init() {
		super.init();
		setProperty(FACETED_PROJECT_WORKING_COPY, FacetedProjectFramework.createNewProject());
		setProperty(FACET_DM_MAP, new FacetDataModelMap());
		// the project creation model: its name is the facet project's name, its location the working copy's
		IDataModel project = DataModelFactory.createDataModel(new ProjectCreationDataModelProviderNew());
		model.addNestedModel(NESTED_PROJECT_DM, project);
		project.addListener(e -> {
			if (ProjectCreationDataModelProviderNew.PROJECT_NAME.equals(e.getPropertyName())) {
				setProperty(FACET_PROJECT_NAME, e.getProperty());
			} else if (ProjectCreationDataModelProviderNew.PROJECT_LOCATION.equals(e.getPropertyName())) {
				((FacetedProjectWorkingCopy) workingCopy()).setProjectLocation(e.getProperty() == null ? null : new Path(e.getProperty().toString()));
			}
		});
	}

	protected IFacetedProjectWorkingCopy workingCopy() {
		return (IFacetedProjectWorkingCopy) getProperty(FACETED_PROJECT_WORKING_COPY);
	}

	protected FacetDataModelMap map() {
		return (FacetDataModelMap) getProperty(FACET_DM_MAP);
	}

	public Object getDefaultProperty(String name) {
		if (REQUIRED_FACETS_COLLECTION.equals(name)) {
			return Collections.emptySet();
		}
		if (FACET_RUNTIME.equals(name)) {
			return workingCopy() == null ? null : workingCopy().getPrimaryRuntime();
		}
		return super.getDefaultProperty(name);
	}

	/** The install data model of a facet: its action config if that is one, else a plain facet model. */
	protected IDataModel createFacetModel(IProjectFacetVersion fv) {
		Object c = null;
		try {
			c = fv.createActionConfig(IFacetedProject.Action.Type.INSTALL, getStringProperty(FACET_PROJECT_NAME));
		} catch (CoreException e) {
			c = null;
		}
		IDataModel m = c instanceof IDataModel ? (IDataModel) c : DataModelFactory.createDataModel(
				"jst.java".equals(fv.getProjectFacet().getId()) ? new org.eclipse.jst.common.project.facet.JavaFacetInstallDataModelProvider()
						: new FacetInstallDataModelProvider());
		m.setProperty(IFacetDataModelProperties.FACET_ID, fv.getProjectFacet().getId());
		m.setProperty(IFacetDataModelProperties.FACET_VERSION_STR, fv.getVersionString());
		m.setProperty(IFacetDataModelProperties.FACETED_PROJECT_WORKING_COPY, workingCopy());
		String dd = "IJ2EEFacetInstallDataModelProperties.GENERATE_DD";
		if (m.isProperty(dd) && "jst.web".equals(fv.getProjectFacet().getId()) && fv.getVersionString().compareTo("3.0") < 0) {
			// a new web module before Java EE 6 gets its web.xml
			m.setBooleanProperty(dd, true);
		}
		return m;
	}

	/**
	 * The facets that bundles name as defaults (defaultFacets) where each runtime component that
	 * they name, of the version range given, is in the runtime, and each fixed facet they name is fixed.
	 */
	private static Set<IProjectFacetVersion> defaultFacets(IRuntime r, Set<IProjectFacet> fixed) {
		Set<IProjectFacetVersion> result = new LinkedHashSet<>();
		for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(DEFAULT_FACETS_EP)) {
			boolean applies = true;
			for (IConfigurationElement c : e.getChildren("runtime-component")) {
				applies &= r != null && r.getRuntimeComponents().stream()
						.anyMatch(rc -> rc.getRuntimeComponentType().getId().equals(c.getAttribute("id"))
								&& VersionUtil.matches(c.getAttribute("version"), rc.getRuntimeComponentVersion().getVersionString()));
			}
			for (IConfigurationElement c : e.getChildren("fixed-facet")) {
				applies &= fixed.contains(ProjectFacetsManager.getProjectFacet(c.getAttribute("id")));
			}
			for (IConfigurationElement f : applies ? e.getChildren("facet") : new IConfigurationElement[0]) {
				result.add(ProjectFacetsManager.getProjectFacet(f.getAttribute("id")).getVersion(f.getAttribute("version")));
			}
		}
		return result;
	}

	/** The latest version of the facet the primary runtime supports, else its default version. */
	private static IProjectFacetVersion latest(IProjectFacet f, IFacetedProjectWorkingCopy wc) {
		try {
			IProjectFacetVersion v = wc.getPrimaryRuntime() == null ? null : f.getLatestSupportedVersion(wc.getPrimaryRuntime());
			return v != null ? v : f.getDefaultVersion();
		} catch (org.eclipse.core.runtime.CoreException e) {
			return f.getDefaultVersion();
		}
	}

	@SuppressWarnings("unchecked")
	public boolean propertySet(String name, Object value) {
		IFacetedProjectWorkingCopy wc = workingCopy();
		if (REQUIRED_FACETS_COLLECTION.equals(name) && value != null) {
			Set<IProjectFacet> fixed = new LinkedHashSet<>();
			for (Object o : (Collection<Object>) value) {
				IProjectFacet f = o instanceof IProjectFacet ? (IProjectFacet) o : ((IProjectFacetVersion) o).getProjectFacet();
				IProjectFacetVersion fv = o instanceof IProjectFacetVersion ? (IProjectFacetVersion) o : latest(f, wc);
				fixed.add(f);
				if (fv != null) {
					wc.addProjectFacet(fv);
					if (map().getFacetDataModel(f.getId()) == null) {
						IDataModel m = createFacetModel(fv);
						if (isPropertySet(FACET_PROJECT_NAME)) {
							m.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, getProperty(FACET_PROJECT_NAME));
						}
						map().add(m);
					}
				}
			}
			wc.setFixedProjectFacets(fixed);
		} else if (FACET_PROJECT_NAME.equals(name)) {
			wc.setProjectName((String) value);
			model.getNestedModel(NESTED_PROJECT_DM).setProperty(ProjectCreationDataModelProviderNew.PROJECT_NAME, value);
			for (IDataModel m : map().values()) {
				m.setProperty(IFacetDataModelProperties.FACET_PROJECT_NAME, value);
			}
		} else if (FACET_RUNTIME.equals(name)) {
			IRuntime r = (IRuntime) value;
			wc.setTargetedRuntimes(r == null ? Collections.<IRuntime>emptySet() : Collections.singleton(r));
			wc.setPrimaryRuntime(r);
			// the fixed facets take the versions the chosen runtime supports, as the default configuration does
			for (IProjectFacet f : wc.getFixedProjectFacets()) {
				IProjectFacetVersion fv = latest(f, wc);
				wc.addProjectFacet(fv);
				IDataModel m = map().getFacetDataModel(f.getId());
				if (m != null) {
					m.setProperty(IFacetDataModelProperties.FACET_VERSION_STR, fv.getVersionString());
				}
			}
			// the default facets of the new runtime replace those of the one before
			for (IProjectFacetVersion fv : defaults) {
				wc.removeProjectFacet(fv);
			}
			defaults.clear();
			defaults.addAll(defaultFacets(r, wc.getFixedProjectFacets()));
			for (IProjectFacetVersion fv : defaults) {
				wc.addProjectFacet(fv);
			}
		}
		return super.propertySet(name, value);
	}

	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String name) {
		if (FACET_RUNTIME.equals(name)) {
			Set<IRuntime> rts = RuntimeManager.getRuntimes();
			DataModelPropertyDescriptor[] d = new DataModelPropertyDescriptor[rts.size() + 1];
			int i = 0;
			for (IRuntime r : rts) {
				d[i++] = new DataModelPropertyDescriptor(r, r.getLocalizedName());
			}
			d[i] = new DataModelPropertyDescriptor(null, "<None>");
			return d;
		}
		return super.getValidPropertyDescriptors(name);
	}

	public IStatus validate(String name) {
		if (FACET_PROJECT_NAME.equals(name)) {
			String n = getStringProperty(FACET_PROJECT_NAME);
			IStatus s = ResourcesPlugin.getWorkspace().validateName(n, org.eclipse.core.resources.IResource.PROJECT);
			if (!s.isOK()) {
				return s;
			}
			if (ResourcesPlugin.getWorkspace().getRoot().getProject(n).exists()) {
				return new Status(IStatus.ERROR, "org.eclipse.wst.common.modulecore", "A project named " + n + " already exists.");
			}
		}
		return super.validate(name);
	}

	public IDataModelOperation getDefaultOperation() { return new FacetProjectCreationOperation(model); }

	/** Gives the working copy the install data models as the facets' configurations. */
	public static void applyConfigs(IFacetedProjectWorkingCopy wc, FacetDataModelMap map) {
		if (wc instanceof FacetedProjectWorkingCopy) {
			for (IDataModel m : map.values()) {
				String id = m.getStringProperty(IFacetDataModelProperties.FACET_ID);
				IProjectFacetVersion fv = null;
				for (IProjectFacetVersion v : wc.getProjectFacets()) {
					if (v.getProjectFacet().getId().equals(id)) {
						fv = v;
					}
				}
				if (fv != null) {
					((FacetedProjectWorkingCopy) wc).setActionConfig(fv.getProjectFacet(), IFacetedProject.Action.Type.INSTALL, m);
				}
			}
		}
	}
}
