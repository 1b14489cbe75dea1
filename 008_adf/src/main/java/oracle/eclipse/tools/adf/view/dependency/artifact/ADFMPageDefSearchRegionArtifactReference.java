/*
 * Records a dependency from an owner artifact onto a search region inside a page definition file,
 * keyed by the region id and that file. The constructor registers one reference location tagged
 * with the collector id. isMissing asks the locator afresh on every call, and
 * createMissingArtifact builds a placeholder hanging off a resource artifact in the dependency
 * model when the target is absent. Equality and the cached hash combine the superclass's notion
 * with the id and file, and custom serialization writes and restores those two final fields in a
 * fixed order.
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

public class ADFMPageDefSearchRegionArtifactReference extends
		AbstractArtifactReference {

	private static final long serialVersionUID = 1L;

	/**
	 * Cached hash where 0 means not yet computed; being transient it is 0 again after
	 * deserialization, so it is rebuilt from the restored fields.
	 */
	private transient volatile int hashCode = 0;

	private final String searchRegionId;

	private final IFile pageDefFile;

	public ADFMPageDefSearchRegionArtifactReference(String iteratorId,
			IFile pagedefFile, IArtifactLocator targetArtifactLocator,
			IArtifact owner, ResourceLocation location, String collectorID) {
		super(targetArtifactLocator, owner);
		searchRegionId = iteratorId;
		pageDefFile = pagedefFile;
		// The location is wrapped with a true flag and the collector id; this is the only location
		// the constructor adds.
		this.addLocation(new ArtifactReferenceLocation(location, true,
				collectorID));
	}

	/**
	 * 
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
	 */
	public String getName() {
		return searchRegionId;
	}

	/**
	 * 
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
	 */
	public String getType() {
		return "adfm-pagedef-searchregion";
	}

	/**
	 * 
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
	 */
	public boolean isMissing() {
		// Nothing is cached, so each call repeats the locator lookup and the answer follows later
		// changes in the model.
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
		// With no page definition file the placeholder is owned by the workspace root, so it still
		// gets a resource owner in the model.
		IResource res = pageDefFile != null ? pageDefFile : ResourcesPlugin
				.getWorkspace().getRoot();
		ResourceArtifact owner = DependencyModelManager.getInstance()
				.getModel().ensureResourceArtifact(res);
		// The region id becomes the placeholder's name, and the same resource location is passed
		// for both location arguments.
		return new MissingADFMPageDefSearchRegionArtifact(searchRegionId, owner,
				new ResourceLocation(res, null));
	}

	/**
	 * Placeholder for a search region that could not be located.
	 */
	private class MissingADFMPageDefSearchRegionArtifact extends
			ADFMPageDefSearchRegionArtifact {

		private static final long serialVersionUID = 1L;

		/**
		 * @param id
		 * @param owner
		 * @param location
		 */
		public MissingADFMPageDefSearchRegionArtifact(String id, IArtifact owner,
				ResourceLocation location) {
			// The collector id is the fixed string MISSING; as an inner class, each placeholder
			// also keeps a reference to the enclosing reference object.
			super(id, owner, location, location, "MISSING");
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
		if (object instanceof ADFMPageDefSearchRegionArtifactReference) {
			ADFMPageDefSearchRegionArtifactReference otherRef = (ADFMPageDefSearchRegionArtifactReference) object;
			// Ids match null-safely: two nulls are equal, one null and one non-null are not; the
			// file is compared the same way below.
			boolean bindingIdIsEqual = searchRegionId != null ? searchRegionId
					.equals(otherRef.searchRegionId)
					: otherRef.searchRegionId == null;
			if (bindingIdIsEqual) {
				boolean fileIsEqual = pageDefFile != null ? pageDefFile
						.equals(otherRef.pageDefFile)
						: otherRef.pageDefFile == null;
				// Both the superclass check and the file match must hold; the conditional adds
				// nothing beyond their conjunction.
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
		// A hash that works out to exactly 0 looks uncomputed and is rebuilt on every call, which
		// costs time but gives the same value.
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(searchRegionId);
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
		out.writeObject(this.searchRegionId);
		// The id is written first and the file second through the resource helper; readObject must
		// read them in this same order.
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
		// The fields are final, so they cannot be assigned here directly; the helper sets them by
		// field name, which must stay in step with the declarations.
		su.readFinalFieldFromStream(this, "searchRegionId", String.class);
		su.readFinalResourceFromStream(this, "pageDefFile");
	}

}
