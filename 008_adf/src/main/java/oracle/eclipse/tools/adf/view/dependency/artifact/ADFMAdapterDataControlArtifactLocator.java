package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashSet;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.controller.ADFmDataControlConfigTypeFilter;
import oracle.eclipse.tools.adf.view.dependency.collection.AdfCollectionHelper;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;

/**
 * Provides a locator to locate a {@link ADFMAdapterDataControlArtifact}, based on a path name
 * and the data control config file it is defined in.
 */
@SuppressWarnings("serial")
public class ADFMAdapterDataControlArtifactLocator implements IArtifactLocator  {
	private static final long serialVersionUID = 1L;
	/**
	 * Dotted data control path. Its last segment is dropped to find the package folder that holds
	 * the config files.
	 */
	private final String pathName;
	private final IProject project;
	/**
	 * Names of the projects whose config files may define the data control; when null, the Java
	 * projects of the project's EAR.
	 */
	private final List<String> projectNames;

	/**
	 * Cached hash; 0 means not yet computed.
	 */
	private volatile int hashCode = 0;

	public ADFMAdapterDataControlArtifactLocator(String pathName, IProject project) {
		this(pathName, project, null);
	}

	public ADFMAdapterDataControlArtifactLocator(String pathName, IProject project, List<String> projectNames) {
		this.pathName = pathName;
		this.project = project;
		this.projectNames = projectNames == null ? null : new ArrayList<String>(projectNames);
	}

	/**
	 * Checks the config files for the {@link ADFMDataControlArtifact} that defines the adapter
	 * and looks up the adapter artifact under it by name and type.
	 */
	public IArtifact locateArtifact() {
		// Each matching config file is searched in turn, and the first adapter found by name and
		// type wins.
		IDependencyModel model = DependencyModelManager.getInstance().getModel();
		// we need to find which DCX files may define this data control path
		Set<IFile> dcxFiles = getMatchingDCXFiles(pathName, project, projectNames);

		for (IFile dcxFile : dcxFiles) {
			ResourceArtifact ra = model.ensureResourceArtifact(dcxFile);
			// take the first ADFMDataControl child of the DCX file
			Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(ra);
			ADFMDataControlArtifact dataControlArtifact = null;

			if (childArtifacts != null) {
				// Only the first ADFMDataControlArtifact child of each config file is used. When a
				// file has several such children, which one is taken depends on the iteration
				// order of the returned set.
				for (IArtifact artifact : childArtifacts) {
					if (artifact instanceof ADFMDataControlArtifact) {
						dataControlArtifact = (ADFMDataControlArtifact) artifact;
						break;
					}
				}				
			}
			if (dataControlArtifact != null) {
				IArtifact artifact = model.queryArtifactsByOwnerNameAndType(dataControlArtifact, pathName, ADFMAdapterDataControlArtifact.TYPE);
				if (artifact != null) {
					return artifact;
				}
			}
		}
		return null;

	}
	
	@Override
	public boolean equals(Object object) {
	    if (object instanceof ADFMAdapterDataControlArtifactLocator) {
	    	ADFMAdapterDataControlArtifactLocator otherLocator = (ADFMAdapterDataControlArtifactLocator)object;
	    	// Two locators are equal when both the project and the path match, with null matching
	    	// only null.
	    	boolean projectIsEqual = project != null ? 
	    					project.equals(otherLocator.project) : otherLocator.project == null; 
	    	if (projectIsEqual) {
	    		boolean pathIsEqual = pathName != null ? 
		    						pathName.equals(otherLocator.pathName) : otherLocator.pathName == null;
			    return pathIsEqual;
	    	}
	    }
	    return false;
	}

	@Override
	public int hashCode() {
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(project);
			hcu.hash(pathName);
	        hashCode = hcu.getHashCode();
	    }
		return hashCode;
	}

	// Custom serialization of the locator state, with the project written as a resource
	@SuppressWarnings("unused")
	private void writeObject (ObjectOutputStream out) throws IOException {
		// The order written here, path then project, must match readObject.
		out.writeObject(pathName);
		out.writeObject(projectNames);

		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(project);
	}

	@SuppressWarnings("unused")
	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
		SerializationUtil su = SerializationUtil.forInput(in);

		su.readFinalFieldFromStream(this, "pathName", String.class);
		su.readFinalFieldFromStream(this, "projectNames", List.class);
		su.readFinalProjectFromStream(this, "project");
	}

	/**
	 * Retrieve which data controls configs file's this data control path would belong to
	 * @param pathToDCId dotted path of the data control
	 * @param webProject project whose EAR's Java projects are searched
	 * @return the matching config files, possibly empty
	 */
	static Set<IFile> getMatchingDCXFiles(String pathToDCId, IProject webProject) {
		return getMatchingDCXFiles(pathToDCId, webProject, null);
	}

	private static Set<IFile> getMatchingDCXFiles(String pathToDCId, IProject webProject, List<String> projectNames) {

		Set<IFile> matchingDCXFiles = new HashSet<IFile>();
        Set<IProject> projects = AdfCollectionHelper.getJavaProjectsBelongingToEar(webProject);
        if (projectNames != null) {
        	projects = new HashSet<IProject>();
        	for (String name : projectNames) {
        		projects.add(webProject.getWorkspace().getRoot().getProject(name));
        	}
        }
        if (projects != null) {
			for (IProject project : projects) {
				IJavaProject javaProject =  JavaCore.create(project);
				if (javaProject != null) {
					try {
						IPackageFragmentRoot[] pkgFragmentRoots = javaProject.getAllPackageFragmentRoots();
						if (pkgFragmentRoots != null) {
							int length = pkgFragmentRoots.length;
							for (int i = 0; i < length; i++) {
								IPackageFragmentRoot root = pkgFragmentRoots[i];
								try {
								IResource res = root.getResource();
								// getResource can be null or a non-container, for example an
								// archive root; only existing folders are scanned.
								if (res instanceof IContainer &&
								    root.getResource().exists()) {
									int index = pathToDCId.lastIndexOf('.');
									// can be no index if it is directly with in the source folder, which is then searched
									IContainer folder = index == -1 ? (IContainer)res
											: ((IContainer)res).getFolder(new Path(pathToDCId.substring(0, index).replace('.', '/')));
									if (folder.exists()) {
										IResource[] resources = folder.members();
										if (resources != null) {
											int memberCount = resources.length;
											for (int j = 0; j < memberCount; j++) {
												IResource resource = resources[j];
												if (resource.getType() == IResource.FILE) {
													if (ADFmDataControlConfigTypeFilter.getInstance().match(resource)) {
														matchingDCXFiles.add((IFile)resource);
													}
												}
											}
										}
									}
								}
								} catch (Exception e) {
									LoggingService.logException("oracle.eclipse.tools.adf.view", e); //$NON-NLS-1$
								}
							}
						}
					} catch (Exception e) {
						LoggingService.logException("oracle.eclipse.tools.adf.view", e); //$NON-NLS-1$
					}
				}
			}
			return matchingDCXFiles;
		}
        
		return matchingDCXFiles;
	}
}
