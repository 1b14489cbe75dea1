/*
 * Models a reference from a source artifact to an application artifact named by a path relative to
 * the project's adfmsrc folder. The target locator decides isMissing on each call. When the target
 * is missing, createMissingArtifact anchors a placeholder to the adfmsrc file of that name if it
 * exists, and to the project otherwise. Equality and hashing add the name to the superclass state,
 * and serialization writes the name then the project.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

/**
 * Provides a reference for an ADFMApplicationArtifact.  This is the case where a file in the adfmsrc folder 
 * references an artifact that can not be found.
 *
 */
@SuppressWarnings("serial")
public class ADFMApplicationArtifactReference extends AbstractArtifactReference {
	private static final long serialVersionUID = 1L;
	/**
	 * Transient cache; 0 means not yet computed, which is also the state after deserialization.
	 */
	private transient volatile int hashCode = 0;
	private final String name;
	private final IProject project; 
	
	public ADFMApplicationArtifactReference(String pathName,
			IProject project, IArtifactLocator targetArtifactLocator,
			IArtifact source, ResourceLocation location, String collectorID) {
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
	public String getType() {
		return ADFMApplicationArtifact.TYPE;
	}

	/**
	 * Runs the locator on every call, so the result follows the current model.
	 */
	public boolean isMissing() {
	    if (getLocator().locateArtifact() == null) {
	    	return true;
	    }
	    return false;
	}
	


	@Override
	protected IArtifact createMissingArtifact() {
		// For a name such as "sub/File.xml" the lookup path is "adfmsrc/sub/File.xml", relative to
		// the project. findMember returns null when nothing is there, and then the project is
		// used.
		StringBuilder path = new StringBuilder("adfmsrc/");
		path.append(name);
		IResource resource = project.findMember(path.toString());
		if (resource == null){
			resource = project;
		}
		// The owner comes from the shared dependency model, which creates it if it is not yet
		// present.
		ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
		return new MissingADFMApplicationArtifact(owner, new ResourceLocation (resource, null));
	}

	private class MissingADFMApplicationArtifact extends ADFMApplicationArtifact {
		private static final long serialVersionUID = 1L;

		/**
		 * Uses the outer reference's name, the same location twice and the collector id MISSING,
		 * and always reports missing.
		 */
		public MissingADFMApplicationArtifact (IArtifact owner, ResourceLocation location) {
			super(ADFMApplicationArtifactReference.this.name, owner, location, location, "MISSING");
		}

		@Override
		public boolean isMissing () {
			return true;
		}
	}
	
    
	@Override
	public boolean equals(Object object) {
	    if (object instanceof ADFMApplicationArtifactReference) {
	    	ADFMApplicationArtifactReference otherRef = (ADFMApplicationArtifactReference)object;
	    	// Two null names count as equal; the project takes no part in either equality or
	    	// hashing, so the two stay in step.
	    	boolean nameIsEqual = name != null ? 
	    				name.equals(otherRef.name) : otherRef.name == null;
		    if (super.equals(object) &&  nameIsEqual) {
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
		// The order, name then project, must match readObject below.
		out.writeObject(name);
		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(project);
    }

	@SuppressWarnings("unused")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
		// Final fields are set by name through SerializationUtil, so renaming a field means
		// changing these strings too.
		SerializationUtil su = SerializationUtil.forInput(in);
		su.readFinalFieldFromStream(this, "name", String.class);
		su.readFinalProjectFromStream(this, "project");
    }
}
