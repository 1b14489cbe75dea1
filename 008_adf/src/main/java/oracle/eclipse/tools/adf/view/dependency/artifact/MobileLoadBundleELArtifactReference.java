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

/**
 * This <code>IArtifactReference</code> implementation provides a model of a reference to an EL
 * expression in web mobile application
 */
public class MobileLoadBundleELArtifactReference extends AbstractArtifactReference
{

    private static final long            serialVersionUID = 1L;
    /**
     * Cached hash; 0 means not yet computed. Transient, so it is recomputed after deserialization
     * rather than carried over.
     */
    private transient volatile int       hashCode         = 0;
    private final String                 elStr;
    private final IFile                  file;

    /**
     * Constructs an instance of this class.
     *
     * @param el
     *            the name of the EL expression to which this reference applies
     * @param file
     *            The file which contains the EL Expression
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
    public MobileLoadBundleELArtifactReference(String el, IFile file, IArtifactLocator targetArtifactLocator,
            IArtifact source, ResourceLocation location, String collectorID)
    {

        // The super constructor must run first; the locator passed here is what isMissing() later
        // queries.
        super(targetArtifactLocator, source);
        elStr = el;
        this.file = file;
        // Each new reference starts with exactly one location, tagged with the collector that
        // found it.
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#getName()
     */
    public String getName()
    {
        return elStr;
    }
    
    public String getType() {
        return "load-bundle-elstring";
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference#isMissing()
     */
    public boolean isMissing()
    {
        // Missing is decided on every call by asking the locator again, so the answer follows the
        // current model.
        if (getLocator().locateArtifact() == null)
        {
            return true;
        }
        return false;
    }

    /**
     * @see oracle.eclipse.tools.common.services.dependency.artifact.AbstractArtifactReference#createMissingArtifact
     * ()
     */
    @Override
    protected IArtifact createMissingArtifact()
    {
        
        
        // With no file, the workspace root is used so the missing artifact still has an owner and
        // a location.
        IResource resource = file;

        if (resource == null)
        {
            resource = ResourcesPlugin.getWorkspace().getRoot();
        }
        // ensureResourceArtifact gives the owner resource artifact that the missing placeholder
        // hangs off.
        ResourceArtifact owner = 
            DependencyModelManager.getInstance().getModel().ensureResourceArtifact(resource);
        
        return new MissingMobileLoadBundleELArtifact(elStr, owner, new ResourceLocation(resource, null));
    }
    
    /*
     * IArtifact implementation for missing artifact.
     */
    private class MissingMobileLoadBundleELArtifact extends MobileLoadBundleArtifact
    {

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
        public MissingMobileLoadBundleELArtifact(String name, IArtifact owner,
            ResourceLocation resourceLocation)
        {

            // Passes null for the second argument of MobileLoadBundleArtifact and "MISSING" as the
            // collector ID.
            super(name, null, owner, resourceLocation, resourceLocation, "MISSING");
        }

        /**
         * @see oracle.eclipse.tools.common.services.dependency.artifact.IArtifact#isMissing()
         */
        public boolean isMissing()
        {
            return true;
        }
    }
    
    /**
     * Equal only to the same class with equal elStr and file (null matches null) and equal
     * base-class state.
     */
    public boolean equals(Object object)
    {

        if (object instanceof MobileLoadBundleELArtifactReference)
        {
            MobileLoadBundleELArtifactReference otherRef = (MobileLoadBundleELArtifactReference)object;

            final boolean attrNameIsEqual;
            if (elStr != null)
                attrNameIsEqual = elStr.equals(otherRef.elStr);
            else
                attrNameIsEqual = otherRef.elStr == null;
                
                
            if (attrNameIsEqual)
            {
                final boolean fileIsEqual;
                if (file != null)
                {
                    fileIsEqual = file.equals(otherRef.file);
                } else
                {
                    fileIsEqual = otherRef.file == null;
                }
                // super.equals is checked too, so two references with the same EL and file but
                // different base state are unequal.
                if (super.equals(object) && fileIsEqual)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same fields as equals: base hash, elStr and file. The value is cached on first
     * call.
     */
    public int hashCode()
    {

        // If the computed hash is itself 0 it is recomputed each time; the result is the same
        // either way.
        if (hashCode == 0)
        {
            HashCodeUtil hcu = HashCodeUtil.newInstance();

            hcu.hash(super.hashCode());
            hcu.hash(elStr);
            hcu.hash(file);

            hashCode = hcu.getHashCode();
        }
        return hashCode;
    }
    
    /**
     * The write order (elStr, then file) must match the read order in readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // NB. must write all non-final fields before writing the serialized resources.
        out.writeObject(elStr);
        // The file is written through SerializationUtil rather than as a plain object.
        SerializationUtil su = SerializationUtil.forOutput(out);
        su.writeResource(file);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException 
    {
        // NB. must read in all non-final fields before trying to de-serialize resources.
        SerializationUtil su = SerializationUtil.forInput(in);
        // Final fields cannot be assigned normally here, so SerializationUtil sets them by field
        // name; the names must match the declarations.
        su.readFinalFieldFromStream(this, "elStr", String.class);
        su.readFinalResourceFromStream(this, "file");        
    }

   
}
