/*
 * Models a reference from a source artifact in a project to a data control adapter named by a
 * dotted path. The target locator decides isMissing on each call. When the target is missing,
 * createMissingArtifact searches the config files that the locator's getMatchingDCXFiles finds in
 * the Java projects of the project's EAR. It anchors a placeholder to one of those files, or to
 * the project if none qualifies. Equality and hashing use the superclass state plus the name, and
 * serialization writes the name then the project.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Provides a reference for an ADFMAdapterDataControlArtifact.  This is the case where a 
 * DataControl Adapter is referenced but there is no corresponding artifact for it 
 * in a data control config file.
 *
 */
@SuppressWarnings("serial")
public class ADFMAdapterDataControlArtifactReference extends AbstractArtifactReference {
	private static final long serialVersionUID = 1L;
    
	/**
	 * Transient cache of the hash; after deserialization it is 0 and is rebuilt on first use.
	 */
	private transient volatile int hashCode = 0;
	private final String name;
	private final IProject project;

    public ADFMAdapterDataControlArtifactReference (String pathName, IProject project,
			IArtifactLocator targetArtifactLocator, IArtifact source, ResourceLocation location, String collectorID) {
	    super(targetArtifactLocator, source);

	    this.name = pathName;
	    this.project = project;

	    addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }
    
    @Override
	public String getName() {
    	return name;
    }

	@Override
	public String getType () {
	    return "adfm-datacontrol-adapter";
	}

	/**
	 * No caching: each call runs the locator's search through the dependency model.
	 */
	public boolean isMissing() {
	    if (getLocator().locateArtifact() == null) {
	    	return true;
	    }
	    return false;
	}
	
	@Override
	protected IArtifact createMissingArtifact() {
        IDependencyModel model = DependencyModelManager.getInstance().getModel();

		IFile matchingDCXFile = null;
		// we need to find which DCX files may define this data control path
		Set<IFile> dcxFiles = ADFMAdapterDataControlArtifactLocator.getMatchingDCXFiles(this.name, this.project);
		// The set is a HashSet, so when several files qualify, which one ends up as the last match
		// depends on its iteration order.
		for (IFile dcxFile : dcxFiles) {
			ResourceArtifact ra = model.ensureResourceArtifact(dcxFile);
			// the last DCX file that has an ADFMDataControl child is used
			Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(ra);

			if (childArtifacts != null) {
				for (IArtifact artifact : childArtifacts) {
					if (artifact instanceof ADFMDataControlArtifact) {
						matchingDCXFile = dcxFile;
						break;
					}
				}				
			}

		}

		// With no qualifying file, the placeholder is anchored to the project instead.
		IResource resource = null;

        if (matchingDCXFile != null){
        	resource = matchingDCXFile;
		}

		if (resource == null){
			resource = project;
		}
		ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
		return new MissingAdapterDataControlArtifact(owner, new ResourceLocation (resource, null));
	}

	private class MissingAdapterDataControlArtifact extends ADFMAdapterDataControlArtifact {
		private static final long serialVersionUID = 1L;

		/**
		 * Takes its name from the outer reference and uses the one location for both locations,
		 * with the collector id MISSING.
		 */
		public MissingAdapterDataControlArtifact (IArtifact owner, ResourceLocation location) {
			super(ADFMAdapterDataControlArtifactReference.this.name, owner, location, location, "MISSING");
		}

		@Override
		public boolean isMissing () {
			return true;
		}
	}
    
	@Override
	public boolean equals(Object object) {
	    if (object instanceof ADFMAdapterDataControlArtifactReference) {
	    	ADFMAdapterDataControlArtifactReference otherRef = (ADFMAdapterDataControlArtifactReference)object;
	    	// Two null names count as equal; the project takes no part in equality or hashing.
	    	boolean nameIsEqual = name != null ?
	    			name.equals(otherRef.name) : otherRef.name == null;
		    if (super.equals(object) &&  nameIsEqual)
		    {
		    	return true;
		    }
	    }
		return false;
	}

	@Override
	public int hashCode() {
		if (hashCode == 0) {
	    	HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(name);
	        hashCode = hcu.getHashCode();
	    }
		return hashCode;
	}

	// Custom serialization of the reference state, with the project written as a resource
	@SuppressWarnings("unused")
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The written order, name then project, must match the read order below.
		out.writeObject(name);
		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(project);
    }

	@SuppressWarnings("unused")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
		// Final fields are restored by name through SerializationUtil, since readObject cannot
		// assign them directly.
		SerializationUtil su = SerializationUtil.forInput(in);
		su.readFinalFieldFromStream(this, "name", String.class);
		su.readFinalProjectFromStream(this, "project");
    }
}
