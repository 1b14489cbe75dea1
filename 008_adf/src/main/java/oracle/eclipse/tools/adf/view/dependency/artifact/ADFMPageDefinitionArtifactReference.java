/*
 * Records a dependency onto a page definition named in dot-separated form within a project,
 * together with an optional page file exposed through getPageFile. The constructor adds one
 * reference location tagged with the collector id, and isMissing asks the locator on every call.
 * When the target is absent, createMissingArtifact converts the name to a path under adfmsrc to
 * pick the owning resource for a placeholder. Equality and the cached hash use the superclass's,
 * the name and the page file, while serialization also writes and restores the project.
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
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ADFMPageDefinitionArtifactReference extends
		AbstractArtifactReference {

	private static final long serialVersionUID = 1L;

	/**
	 * Lazily built hash; 0 means not computed, and being transient it is rebuilt after
	 * deserialization.
	 */
	private transient volatile int hashCode = 0;

	private final String name;

	/**
	 * Needed by createMissingArtifact to resolve the page definition path; it does not take part
	 * in equality or hashing.
	 */
	private final IProject project;

	private final IFile pageFile;

	public ADFMPageDefinitionArtifactReference(String pathName,
			IProject project, IArtifactLocator targetArtifactLocator,
			IArtifact source, ResourceLocation location, IFile pageFile,
			String collectorID) {
		super(targetArtifactLocator, source);
		this.name = pathName;
		this.project = project;
		this.pageFile = pageFile;
		// This is the one location the constructor registers, marked true and tagged with the
		// collector id.
		this.addLocation(new ArtifactReferenceLocation(location, true,
				collectorID));
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getName()
	 */
	public String getName() {
		return name;
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#getType()
	 */
	public String getType() {
		return "adfm-pagedef";
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
	 */
	public boolean isMissing() {
		// The locator is consulted on each call, so the result reflects the current model rather
		// than construction time.
		if (getLocator().locateArtifact() == null)
			return true;
		return false;
	}

	public IFile getPageFile() {
		return pageFile;
	}

	/**
	 *
	 * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#createMissingArtifact()
	 */
	@Override
	protected IArtifact createMissingArtifact() {
		StringBuilder path = new StringBuilder("adfmsrc/");
		path.append(name.replace('.', '/'));
		path.append(".xml");

		// findMember returns null when no such member exists, and then the project itself becomes
		// the owning resource, so a placeholder can be built even before the file is created.
		IResource resource = project.findMember(path.toString());
		if (resource == null) {
			resource = project;
		}
		ResourceArtifact owner = DependencyModelManager.getInstance()
				.getModel().ensureResourceArtifact(resource);
		// The placeholder keeps the dotted name and uses the chosen resource for both location
		// arguments.
		return new MissingADFMPageDefinitionArtifact(name, owner,
				new ResourceLocation(resource, null));
	}

	/**
	 * Placeholder for a page definition that could not be located.
	 */
	private class MissingADFMPageDefinitionArtifact extends
			ADFPageDefinitionArtifact {

		private static final long serialVersionUID = 1L;

		/**
		 * @param name
		 * @param owner
		 * @param location
		 */
		public MissingADFMPageDefinitionArtifact(String name, IArtifact owner,
				ResourceLocation location) {
			// MISSING is passed where a collector id goes; the isMissing override keeps it
			// reported as missing.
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
		if (object instanceof ADFMPageDefinitionArtifactReference) {
			ADFMPageDefinitionArtifactReference otherRef = (ADFMPageDefinitionArtifactReference) object;
			// Names are matched null-safely, and both null counts as equal.
			boolean nameIsEqual = name != null ? name.equals(otherRef.name)
					: otherRef.name == null;
			if (nameIsEqual) {
				boolean fileIsEqual = pageFile != null ? pageFile
						.equals(otherRef.pageFile)
						: otherRef.pageFile == null;
				// The superclass check and a null-safe page file match must both hold; project is
				// not compared.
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
		// The hash uses the same parts as equals: the superclass hash, the name and the page file,
		// so objects that are equal get equal hashes.
		if (hashCode == 0) {
			HashCodeUtil hcu = HashCodeUtil.newInstance();
			hcu.hash(super.hashCode());
			hcu.hash(name);
			hcu.hash(pageFile);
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
		out.writeObject(this.name);
		// Stream layout is name, project, then page file; readObject reads them back in exactly
		// this order.
		SerializationUtil su = SerializationUtil.forOutput(out);
		su.writeResource(project);
		su.writeResource(pageFile);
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
		// The three final fields are set by name through the helper, with the project read by its
		// own project-specific method.
		su.readFinalFieldFromStream(this, "name", String.class);
		su.readFinalProjectFromStream(this, "project");
		su.readFinalResourceFromStream(this, "pageFile");
	}

}
