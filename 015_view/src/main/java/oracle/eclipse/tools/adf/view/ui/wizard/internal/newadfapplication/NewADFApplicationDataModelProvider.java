/*
 * Extends the EAR project creation data model with a JPA project property and tightens the runtime
 * choices and checks for the new-application wizard's first page. For the facet runtime, the valid
 * choices are runtimes that support every fixed facet and carry an ADF runtime component, and
 * validation rejects a missing runtime. For the JPA project, the choices are workspace projects
 * with the JPA facet, and validation rejects a project whose installed EJB facet is older than
 * 3.0. That EJB check is cached per project in a map that validate creates lazily and dispose
 * drops.
 */
package oracle.eclipse.tools.adf.view.ui.wizard.internal.newadfapplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.internal.project.facet.EARFacetProjectCreationDataModelProvider;
import org.eclipse.jst.j2ee.project.facet.IJ2EEFacetConstants;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectWorkingCopy;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponent;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntimeComponentVersion;
import org.eclipse.wst.common.project.facet.core.runtime.RuntimeManager;

/**
 * This class is used to provide a data model for the
 * "New ADF Application" wizard first page.
 */
public class NewADFApplicationDataModelProvider
	extends EARFacetProjectCreationDataModelProvider
{
	/**
	 * Per-project result of the EJB 3.0 check. A project whose EJB facet version cannot be read is
	 * never stored here, so it is checked again on each validation.
	 */
	private Map<IProject, Boolean> validFlagByProjectMap;
	public static final String JPA_PROJECT = "NewADFApplicationDataModelProvider.JPA_PROJECT"; //$NON-NLS-1$
	
	@Override
	public void dispose()
	{
		if(validFlagByProjectMap != null)
		{
			// The map is cleared and then nulled, so a later validate would start a fresh cache
			// rather than reuse stale results.
			validFlagByProjectMap.clear();
		}
		validFlagByProjectMap = null;
		super.dispose();
	}
	
	@Override
	public Set getPropertyNames()
	{
		Set names = super.getPropertyNames();
		// Adding the name here makes the framework accept get and set calls for the JPA project
		// property.
		names.add(JPA_PROJECT);
		return names;
	}
	
	@Override
	public Object getDefaultProperty(String propertyName)
	{
		if(JPA_PROJECT.equals(propertyName))
		{
			// A null default means no JPA project is selected, which validate accepts.
			return null;
		}
		return super.getDefaultProperty(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor getPropertyDescriptor(String propertyName)
	{
		if(JPA_PROJECT.equals(propertyName))
		{
			IProject project = (IProject)getProperty(JPA_PROJECT);
			if(project != null)
			{
				// The descriptor pairs the selected project with its name as the display text.
				return new DataModelPropertyDescriptor(project, project.getName());
			}
			return new DataModelPropertyDescriptor(null, "<None>");  //$NON-NLS-1$
		}
		return super.getPropertyDescriptor(propertyName);
	}

	@Override
	public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName)
	{
		if(IFacetProjectCreationDataModelProperties.FACET_RUNTIME.equals(propertyName))
		{
			// The working copy is cast without a null check, so it must already be set on the
			// model before the runtime choices are asked for.
			IFacetedProjectWorkingCopy fpjwc = (IFacetedProjectWorkingCopy)model.getProperty(IFacetProjectCreationDataModelProperties.FACETED_PROJECT_WORKING_COPY);
	        Set<IProjectFacet> fixedFacets = fpjwc.getFixedProjectFacets();
			ArrayList list = new ArrayList();
			
			// A runtime is offered only if it supports every fixed facet and has a component whose
			// type id is one of the two ADF ids. The inner break stops at the first matching
			// component, so each runtime is added at most once.
			for(IRuntime runtime: RuntimeManager.getRuntimes())
			{
				boolean supportsFacets = true;
				for(IProjectFacet facet: fixedFacets)
				{
					if(!runtime.supports(facet))
					{
						supportsFacets = false;
						break;
					}
				}
				
				if(supportsFacets)
				{
					List<IRuntimeComponent> components = runtime.getRuntimeComponents();
					if(components != null)
					{
						for(IRuntimeComponent component: components)
						{
							IRuntimeComponentVersion rcv = component.getRuntimeComponentVersion();
							String id = rcv.getRuntimeComponentType().getId();
							if("oracle.weblogic.adf".equals(id) || "oracle.glassfish.adf".equals(id))  //$NON-NLS-1$//$NON-NLS-2$
							{
								list.add(runtime);
								break;
							}
						}
					}
				}
			}
			
			// The array has the list's size, so the iterator and index advance together and each
			// runtime is read once.
			DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[list.size()];
			Iterator iterator = list.iterator();
			for(int i=0; i < descriptors.length; i++)
			{
				IRuntime runtime = (IRuntime)(iterator.next());
				descriptors[i] = new DataModelPropertyDescriptor(runtime, runtime.getLocalizedName());
			}
			
			// Runtimes are sorted by localized name. With zero or one entry there is nothing to
			// order.
			if(descriptors.length > 1)
			{
				Arrays.sort(descriptors, 0, descriptors.length, new Comparator() {
					public int compare(Object first, Object second)
					{
						DataModelPropertyDescriptor d1 = (DataModelPropertyDescriptor)first;
						DataModelPropertyDescriptor d2 = (DataModelPropertyDescriptor)second;
						return d1.getPropertyDescription().compareTo(d2.getPropertyDescription());
					}
				});
			}
			
			return descriptors;
		}
		if(JPA_PROJECT.equals(propertyName))
		{
			// A project whose facet check throws CoreException is left out of the choices without
			// any report.
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			List<IProject> list = new ArrayList<IProject>();
			if(projects != null)
			{
				for(IProject project: projects)
				{
					try
					{
						if(FacetedProjectFramework.hasProjectFacet(project, "jpt.jpa"))  //$NON-NLS-1$ 
						{
							list.add(project);
						}
					}
					catch(CoreException ex)
					{
					}
				}
			}
			// Create array to hold the projects and add item at 0 for no project
			// selected.
			DataModelPropertyDescriptor[] descriptors = new DataModelPropertyDescriptor[list.size()+1];
			// Slot 0 always holds the no-project entry with a null value, so the caller can clear
			// the selection.
			descriptors[0] = new DataModelPropertyDescriptor(null, Resources.NO_JPA_PROJECT_LABEL);
			Iterator<IProject> iterator = list.iterator();
			for(int i=0, size=list.size(); i < size; i++)
			{
				IProject project = iterator.next();
				descriptors[i+1] = new DataModelPropertyDescriptor(project, project.getName());
			}
			
			// Sorting starts at index 1 so the no-project entry stays first. For example, three
			// JPA projects give an array of length 4, and only indexes 1 to 3 are sorted by name.
			// With one project there is nothing to sort.
			if(descriptors.length > 2)
			{
				// Ensure the "none" selection is at list item 0.
				Arrays.sort(descriptors, 1, descriptors.length, new Comparator()
				{
					public int compare(Object first, Object second)
					{
						DataModelPropertyDescriptor d1 = (DataModelPropertyDescriptor)first;
						DataModelPropertyDescriptor d2 = (DataModelPropertyDescriptor)second;
						return d1.getPropertyDescription().compareTo(d2.getPropertyDescription());
					}
				});
			}
			return descriptors;
		}
		return super.getValidPropertyDescriptors(propertyName);
	}
	
	@Override
	public IStatus validate(String propertyName)
	{
		if(IFacetProjectCreationDataModelProperties.FACET_RUNTIME.equals(propertyName))
		{
			// The only runtime rule enforced here is that some runtime is chosen.
			IRuntime runtime = (IRuntime)getProperty(propertyName);
			if(runtime == null)
			{
				return new Status(IStatus.ERROR,
						          "oracle.eclipse.tools.adf.view.ui",  //$NON-NLS-1$ 
						          Resources.INVALID_RUNTIME_MESSAGE);
			}
			return Status.OK_STATUS;
		}
		if(JPA_PROJECT.equals(propertyName))
		{
			IProject project = (IProject)getProperty(propertyName);
			if(project != null)
			{
				// If this is the first time we are checking this project
				// then check the version and cache the result.
				Boolean isValid = validFlagByProjectMap != null ? validFlagByProjectMap.get(project) : null;
				if(isValid == null)
				{
					// The version stays null when the faceted project cannot be created, when any
					// exception occurs, or when no EJB facet is installed. In those cases isValid
					// stays null and nothing is cached.
					IProjectFacetVersion ejbFacetVersion = null;
					try
					{
						IFacetedProject facetedProject = ProjectFacetsManager.create(project);
						ejbFacetVersion = facetedProject.getInstalledVersion(IJ2EEFacetConstants.EJB_FACET);
					}
					catch(Exception ex)
					{
						// no op
					}
					if(ejbFacetVersion != null)
					{
						// The project is valid when the installed EJB version is 3.0 or later. For
						// example, 3.1 passes and 2.1 fails.
						isValid = IJ2EEFacetConstants.EJB_30.compareTo(ejbFacetVersion) <= 0;
						if(validFlagByProjectMap == null)
						{
							validFlagByProjectMap = new HashMap<IProject, Boolean>();
						}
						validFlagByProjectMap.put(project, isValid);
					}
				}
				// Only an explicit false produces the error. A project without a readable EJB
				// facet passes.
				if(Boolean.FALSE.equals(isValid))
				{
					return new Status(IStatus.ERROR,
							          "oracle.eclipse.tools.adf.view.ui",  //$NON-NLS-1$ 
							          Resources.INVALID_EJB_VERSION);
				}
			}
			return Status.OK_STATUS;
		}
		return super.validate(propertyName);
	}

	/**
	 * NLS fills these static fields from a message bundle named after the outer class when this
	 * class is first used.
	 */
	private static final class Resources
	    extends NLS
	{
		public static String INVALID_RUNTIME_MESSAGE;
		public static String NO_JPA_PROJECT_LABEL;
		public static String INVALID_EJB_VERSION;
		
		static
		{
			initializeMessages(NewADFApplicationDataModelProvider.class.getName(),
					           Resources.class);
		}
	}
}
