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
import org.eclipse.core.resources.ResourcesPlugin;

public class MobileUrlConnectionArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;
    /**
     * Transient cached hash; 0 means not yet computed.
     */
    private transient volatile int hashCode = 0;
    private final String name;
    private final IProject assemblyProject;
    
    /**
     * Constructor.
     * 
     * @param facetName
     *            the name of the facet to which this reference applies
     * @param assemblyProject
     *            mobile assembly project which contains connections.xml
     * @param targetArtifactLocator
     *            the <code>IArtifactLocator</code> which can be used to obtain the target artifact
     *            to which this reference applies.
     * @param source
     *            the <code>IArtifact</code> which is the source of this reference
     * @param location
     *            A <code>ResourceLocation</code> object which describes the location of the artifact
     *            reference.
     * @param collectorID
     *            the identifier of the <code>IReferenceCollector</code> which created this artifact
     *            reference
     */
    public MobileUrlConnectionArtifactReference(String facetName, IProject assemblyProject, IArtifactLocator targetArtifactLocator,
            IArtifact source, ResourceLocation location, String collectorID) {
        super(targetArtifactLocator, source);
        // The facetName parameter is stored as the connection name returned by getName.
        this.name = facetName;
        this.assemblyProject = assemblyProject;

        // Each reference starts with one location, tagged with the creating collector.
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#getName()
     */
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     *
     * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#getType()
     */
    public String getType() {
        return "mobile-url-connection";
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#isMissing()
     */
    public boolean isMissing() {
        // Missing is decided on each call by asking the locator again.
        if (getLocator().locateArtifact() == null)
            return true;
        return false;
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#createMissingArtifact
     * ()
     */
    @Override
    protected IArtifact createMissingArtifact() {

        // With no project, the workspace root is the fallback owner and location.
        IResource resource = assemblyProject;

        if (resource == null) {
            resource = ResourcesPlugin.getWorkspace().getRoot();
        }
        ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
        // The placeholder keeps the reference's name so it can be shown as the missing connection.
        return new MissingMobileUrlConnectionArtifact(name, owner, new ResourceLocation(resource,
                null));
    }

    /**
     * IArtifact implementation for missing artifact.
     */
    private static class MissingMobileUrlConnectionArtifact extends MobileUrlConnectionArtifact {

        private static final long serialVersionUID = 1L;

        /**
         * Constructs an instance of this class.
         *
         * @param name
         *            the name of the missing artifact (NB. since this artifact is by definition a special
         *            case, the name is typically specified to reflect that fact, e.g.
         *            <code>"MISSING-CONSTANT-CLASS"</code>).
         * @param owner
         *            the artifact which 'owns' this artifact, e.g. the <code>ResourceArtifact</code>
         *            instance which represents the file on which this artifact appears.
         * @param resourceLocation
         *            the <code>ResourceLocation</code> which describes the location of the artifact.
         */
        public MissingMobileUrlConnectionArtifact(String name, IArtifact owner, ResourceLocation resourceLocation) {
            // Uses "MISSING" as the collector ID; the same location is passed for both location
            // arguments.
            super(name, owner, resourceLocation, resourceLocation, "MISSING");
        }

        /**
         * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
         */
        public boolean isMissing() {
            return true;
        }
    }

    /**
     * Requires equal name and project (null matches null) and equal base state.
     */
    public boolean equals(Object object) {
        if (object instanceof MobileUrlConnectionArtifactReference) {
            MobileUrlConnectionArtifactReference otherRef = (MobileUrlConnectionArtifactReference)object;

            final boolean attrNameIsEqual;
            if (name != null)
                attrNameIsEqual = name.equals(otherRef.name);
            else
                attrNameIsEqual = otherRef.name == null;

            if (attrNameIsEqual) {
                final boolean fileIsEqual;
                if (assemblyProject != null) {
                    fileIsEqual = assemblyProject.equals(otherRef.assemblyProject);
                } else {
                    fileIsEqual = otherRef.assemblyProject == null;
                }
                if (super.equals(object) && fileIsEqual) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same fields as equals, cached after first computation.
     */
    public int hashCode() {
        if (hashCode == 0) {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(super.hashCode());
            hcu.hash(name);
            hcu.hash(assemblyProject);
            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }

    /**
     * The write order (name, then project) must match readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // NB. must write all non-final fields before writing the serialized resources.
        out.writeObject(name);
        SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(assemblyProject);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException,
            IllegalAccessException {
        // NB. must read in all non-final fields before trying to de-serialize resources.
        SerializationUtil su = SerializationUtil.forInput(in);
        // SerializationUtil sets final fields reflectively by name.
        su.readFinalFieldFromStream(this, "name", String.class);
        su.readFinalResourceFromStream(this, "assemblyProject");
    }
}
