/*
 * Records a dependency from a source artifact onto a task flow declared in a page definition file,
 * keyed by the task flow id and that file. The constructor adds one reference location carrying
 * the collector id. Whether the target exists is checked on each isMissing call through the
 * locator. When it does not, createMissingArtifact makes a placeholder owned by a resource
 * artifact for the file, or for the workspace root without one. Equality, the lazily cached hash
 * and the custom serialization all use the same two fields.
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

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

public class ADFMPageDefTaskflowArtifactReference extends
		AbstractArtifactReference {

	private static final long serialVersionUID = 1L;

	/**
	 * Transient cache for hashCode; 0 marks it as unset, so a deserialized copy recomputes it on
	 * first use.
	 */
	private transient volatile int hashCode = 0;

	private final String taskflowId;

	private final IFile pageDefFile;

	public ADFMPageDefTaskflowArtifactReference(String taskflowId,
			IFile pageFile, IArtifactLocator targetArtifactLocator,
			IArtifact source, ResourceLocation location, String collectorID) {
		super(targetArtifactLocator, source);
		this.taskflowId = taskflowId;
		this.pageDefFile = pageFile;
		// The constructor adds only this single location, flagged true and tagged with the
		// collector that found it.
		this.addLocation(new ArtifactReferenceLocation(location, true,
				collectorID));
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
	 */
	public String getName() {
		return taskflowId;
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
	 */
	public String getType() {
		return "adfm-pagedef-taskflow";
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
	 */
	public boolean isMissing() {
		// Every call repeats the locator's lookup rather than remembering an earlier result.
		if (getLocator().locateArtifact() == null)
			return true;
		return false;
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#createMissingArtifact()
	 */
	@Override
	protected IArtifact createMissingArtifact() {
		// Falls back to the workspace root when no page definition file was given, so
		// ensureResourceArtifact always receives a resource.
		IResource res = pageDefFile != null ? pageDefFile : ResourcesPlugin
				.getWorkspace().getRoot();
		ResourceArtifact owner = DependencyModelManager.getInstance()
				.getModel().ensureResourceArtifact(res);
		// The placeholder takes the task flow id as its name and shares one resource location for
		// both location parameters.
		return new MissingADFMPageDefBindingArtifact(taskflowId, owner,
				new ResourceLocation(res, null));
	}

	/**
	 * Placeholder for a task flow that could not be located.
	 */
	private class MissingADFMPageDefBindingArtifact extends
			ADFMPageDefBindingArtifact {

		private static final long serialVersionUID = 1L;

		/**
		 * @param name
		 * @param owner
		 * @param location
		 */
		public MissingADFMPageDefBindingArtifact(String name, IArtifact owner,
				ResourceLocation location) {
			// MISSING stands in for a collector id, and isMissing below is fixed to true
			// regardless of the model.
			super(name, owner, location, location, "MISSING");
		}

		/*
		 * (non-Javadoc)
		 *
		 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
		 */
		public boolean isMissing() {
			return true;
		}
	}

	/**
	 *
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object object) {
		if (object instanceof ADFMPageDefTaskflowArtifactReference) {
			ADFMPageDefTaskflowArtifactReference otherRef = (ADFMPageDefTaskflowArtifactReference) object;
			// Null-safe id comparison: equal when both are null or both hold equal strings.
			boolean bindingIdIsEqual = taskflowId != null ? taskflowId
					.equals(otherRef.taskflowId)
					: otherRef.taskflowId == null;
			if (bindingIdIsEqual) {
				boolean fileIsEqual = pageDefFile != null ? pageDefFile
						.equals(otherRef.pageDefFile)
						: otherRef.pageDefFile == null;
				// A match also needs the superclass's equals and an equal page definition file,
				// compared null-safely as above.
				return super.equals(object) && fileIsEqual ? true : false;
			}
		}
		return false;
	}

	/**
	 *
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Superclass hash, id and file are mixed in that order; if the result is 0 it is simply
		// recomputed on later calls.
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(taskflowId);
			hcu.hash(pageDefFile);
			hashCode = hcu.getHashCode();
		}
		return hashCode;
	}

	/**
	 *
	 * @param out
	 * @throws IOException
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		// super fields is serialized
		out.writeObject(this.taskflowId);
		// Order here fixes the stream layout: task flow id, then the file, matching readObject.
		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(pageDefFile);
	}

	/**
	 *
	 * @param in
	 * @throws IOException
	 * @throws ClassNotFoundException
	 * @throws IllegalAccessException
	 * @throws IllegalArgumentException
	 */
	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException, IllegalArgumentException,
			IllegalAccessException {
		// super fields is already read
		SerializationUtil su = SerializationUtil.forInput(in);
		// Because both fields are final, the helper assigns them by name; renaming a field without
		// updating these strings breaks deserialization.
		su.readFinalFieldFromStream(this, "taskflowId", String.class);
		su.readFinalResourceFromStream(this, "pageDefFile");
	}

}
