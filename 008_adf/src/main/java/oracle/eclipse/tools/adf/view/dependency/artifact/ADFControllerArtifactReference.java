/*
 * Models a dependency from an owning artifact to an ADF controller (task flow) artifact,
 * identified by a task flow id, a plain id and the project. The locator passed to the constructor
 * finds the target, and isMissing asks it on every call. When the target is missing,
 * createMissingArtifact builds a placeholder owned by the task flow's file or by the project.
 * Equality and hashing combine the superclass state with the task flow id only. The custom
 * writeObject/readObject pair must keep the same field order.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.services.util.StringUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

/**
 * Provides a reference for an ADFControllerArtifact.  Use method {@link #isFullQualifiedReference} to determine
 * if the reference was fully qualified (meaning reference includes taskflow prefix) otherwise it was based
 * solely on the id.  If not fully qualified, {@link #getName} returns the id.
 */
@SuppressWarnings("serial")
public class ADFControllerArtifactReference extends AbstractArtifactReference {
	private static final long serialVersionUID = 1L;
	private final String taskFlowId;
	private final String id;
	private final IProject project;
    
	/**
	 * Cached hash; 0 means not yet computed, so a hash that really equals 0 is recomputed on each
	 * call.
	 */
	private volatile int hashCode = 0;
	private boolean fullyQualifedRef = true;
	private boolean isTemplate;

	public ADFControllerArtifactReference (String taskFlowId, String id, IProject project,
				IArtifactLocator targetArtifactLocator, IArtifact owner, ResourceLocation location, 
				String collectorID, boolean fullyQualifiedRef, boolean isTemplate) {
	    super (targetArtifactLocator, owner);

	    this.taskFlowId = taskFlowId;
	    this.id = id;
	    this.project = project;
	    this.fullyQualifedRef = fullyQualifiedRef;
	    this.isTemplate = isTemplate;

	    addLocation(new ArtifactReferenceLocation (location, true, collectorID));
    }
    
	public String getName() {
    	return fullyQualifedRef ? taskFlowId : id;
    }
    
    public boolean isFullQualifiedReference(){
    	return fullyQualifedRef;
    }
    
    public String getID() {
    	return id;
    }

	@Override
	public String getType () {
	    return "adf-controller";
	}

	/**
	 * Resolves the target through the locator every time, so the answer follows the current
	 * dependency model and nothing is cached.
	 */
	public boolean isMissing() {
	    if (this.getLocator().locateArtifact() == null) {
	    	return true;
	    }
	    return false;
	}
	
	/**
	 * Resolves a path against the underlying folder of the project's web component root. Returns
	 * null when the project has no virtual component, the component has no root folder, or no
	 * member exists at that path.
	 */
	private IResource getWebResource(String path){
		IVirtualComponent vc = ComponentCore.createComponent(project);
		if (vc != null){
			IVirtualFolder rootFolder =  vc.getRootFolder();
			
			if (rootFolder != null){
				return rootFolder.getUnderlyingFolder().findMember(path);
			}		
		}
		return null;
	}
	
	@Override
	protected IArtifact createMissingArtifact(){
		//try and determine what the missing artifact is an return that, otherwise return the project
        List<String> splitString = StringUtil.strToList(taskFlowId, '#', true);
        IResource resource = null;
        
        // Exactly two '#'-separated parts, e.g. "path/flow.xml#flowId", means the first part is a
        // file path looked up under the web root; any other count falls back to the project.
        if (splitString.size() == 2){
        	//Not template or declarative component
        	String taskFlowPath = splitString.get(0);
        	resource = getWebResource(taskFlowPath);
        }
		else {
			resource = project;
		}
		
		// The path lookup can fail, so in that case the placeholder is still anchored to the
		// project.
		if (resource == null){
			resource = project;
		}
		// The owner artifact for the chosen resource is fetched from, or added to, the shared
		// dependency model.
		ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
		return new MissingADFControllerArtifact(owner, new ResourceLocation (resource, null));
	}

	private class MissingADFControllerArtifact extends AdfControllerArtifact {
		private static final long serialVersionUID = 1L;

		/**
		 * Reuses the outer reference's task flow id and template flag, passes the same location as
		 * both locations with the collector id MISSING, and overrides isMissing to report true.
		 */
		public MissingADFControllerArtifact (IArtifact owner, ResourceLocation location) {
			super (owner, ADFControllerArtifactReference.this.taskFlowId, location, location, "MISSING",
					ADFControllerArtifactReference.this.isTemplate);
		}
		@Override
		public boolean isMissing () {
			return true;
		}
	}

	@Override
	public boolean equals(Object object) {
	    if (object instanceof ADFControllerArtifactReference) {
	    	ADFControllerArtifactReference otherRef = (ADFControllerArtifactReference)object;

		    // Null-safe comparison: two null task flow ids count as equal. The id,
		    // fullyQualifedRef and isTemplate take no part in equality.
		    boolean tfIsEqual = this.taskFlowId != null ? 
		    						this.taskFlowId.equals(otherRef.taskFlowId) : otherRef.taskFlowId == null; 
		    if (super.equals(object) && tfIsEqual) {
		    	return true;
		    }
		}
	    return false;
	}
	
	@Override
	public int hashCode() {
		// Hashes the same two inputs that equals compares, so equal references share a hash;
		// change both methods together.
		if (hashCode == 0) {
	    	HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(taskFlowId);
	        hashCode = hcu.getHashCode();
	    }
		return hashCode;
	}

    // Custom serialization of the reference state, with the project written as a resource
	@SuppressWarnings("unused")
	private void writeObject(ObjectOutputStream out) throws IOException {
		// The order written here (task flow id, id, two flags, project) must match the read order
		// in readObject.
		out.writeObject(taskFlowId);
		out.writeObject(id);
		out.writeBoolean(fullyQualifedRef);
		out.writeBoolean(isTemplate);

		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(project);
    }

	@SuppressWarnings("unused")
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
		// The three final fields cannot be assigned directly in readObject, so SerializationUtil
		// sets them by field name; these strings must match the declarations.
		SerializationUtil su = SerializationUtil.forInput(in);

		su.readFinalFieldFromStream(this, "taskFlowId", String.class);
		su.readFinalFieldFromStream(this, "id", String.class);
		fullyQualifedRef = in.readBoolean();
		isTemplate = in.readBoolean();
		su.readFinalProjectFromStream(this, "project");
    }
}
