/*
 * Represents a page-definition reference to a task flow activity, named by a full path string and
 * tied to the project that holds the page definition. The supplied locator decides whether the
 * target exists. The placeholder created for a missing target is owned by the task flow file named
 * in the path, by the unbounded flow file for PageFlow ids, or by the project when no file is
 * found. Equality and hash combine the base-class state with the full path, and custom
 * serialization writes only the path and project.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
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

public class AdfTaskflowPageDefActivityIDArtifactReference extends AbstractArtifactReference {

    private static final long serialVersionUID = 1L;


    /** Name of the task flow and id in the format of <taskflow path>#<taskflow>@<taskflow-activity>. */
    private final String taskFlowActivityIdFullPath;
    
    /** The project containing the pagedef.xml. */
    private final IProject project;
    
    /**
     * Lazily computed hash; 0 means not yet computed, so a hash that itself works out to 0 is
     * recomputed on every call.
     */
    private volatile int hashCode = 0;
    
    /** Type of AdfControllerArtifact.  Used to create missing artifact */
    private boolean isTemplate;
    
    
    public AdfTaskflowPageDefActivityIDArtifactReference( String taskFlowId,
                                              IProject project,
                                              IArtifactLocator targetArtifactLocator, 
                                              IArtifact owner,
                                              ResourceLocation location,
                                              String collectorID) {
        super (targetArtifactLocator, owner);
        // This string becomes the reference name and drives both equality and the choice of the
        // placeholder's owner.
        this.taskFlowActivityIdFullPath = taskFlowId;
        this.project = project;
        addLocation(new ArtifactReferenceLocation(location, true, collectorID));
    }
    
    @Override
    public String getName()
    {
        return taskFlowActivityIdFullPath;
    }

    @Override
    public String getType()
    {
        return "adf-controller-pagedef-activity-ref";
    }

    @Override
    public boolean isMissing()
    {
        if( getLocator().locateArtifact() == null ) {
            return true;
        }
        return false;
    }
    
    @Override
    protected IArtifact createMissingArtifact()
    {
        // Splits on '#': for "/WEB-INF/orders.xml#orders@confirm" the parts are
        // "/WEB-INF/orders.xml" and "orders@confirm", so the first part is the task flow file
        // path.
        List<String> splitString = StringUtil.strToList( taskFlowActivityIdFullPath, '#', true );
        
        IResource resource = null;
        if(splitString.size() == 2)
        {
            // PageFlow is a special case
            if( taskFlowActivityIdFullPath.startsWith( "PageFlow#"))
            {
                // For "PageFlow#home" the first part is not a file path, so the unbounded flow
                // file is looked up instead.
                resource = ADFUtil.findViewContentResource( project, AdfTaskflowPagedefActivityIDArtifactLocator.UNBOUNDED_TASK_FLOW_PATH );
            }
            else
            {
                String taskFlowPath = splitString.get( 0 );
                resource = ADFUtil.findViewContentResource(project, taskFlowPath);
            }
        }
        else 
        {
            // Without exactly two parts no file path can be taken, so the placeholder is owned by
            // the project itself.
            resource = project;
        }
        
        // A path that names no existing view content file also falls back to the project.
        if(resource == null)
            resource = project;
       
        
        ResourceArtifact owner = DependencyModelManager.getInstance().getModel().ensureResourceArtifact( resource );
        // The owner comes from ensureResourceArtifact, so the placeholder is attached to the
        // model's artifact for the chosen resource.
        return new MissingADFControllerArtifact( owner, new ResourceLocation( resource, null )); 
    }
    
    /**
     * Inner class so the placeholder takes the enclosing full path as its name and passes on the
     * isTemplate flag.
     */
    private class MissingADFControllerArtifact extends AdfControllerArtifact {

        private static final long serialVersionUID = 1L;

        public MissingADFControllerArtifact(IArtifact owner, ResourceLocation location) {
            super(owner, taskFlowActivityIdFullPath, location,  location, "MISSING", isTemplate);
        }
        
        @Override
        public boolean isMissing() {
            return true;
        }
    }
    
    @Override
    public boolean equals( Object object )
    {

        // Equal only when the other object is of this type, the base-class comparison holds and
        // the full paths match, with two null paths counting as equal.
        if( object instanceof AdfTaskflowPageDefActivityIDArtifactReference)
        {
            AdfTaskflowPageDefActivityIDArtifactReference otherRef = (AdfTaskflowPageDefActivityIDArtifactReference) object;
            boolean tfIsEqual;
            if( taskFlowActivityIdFullPath != null )
            {
                tfIsEqual = taskFlowActivityIdFullPath.equals( otherRef.taskFlowActivityIdFullPath );
            }
            else
            {
                tfIsEqual = otherRef.taskFlowActivityIdFullPath == null;
            }
            if( super.equals( object ) && tfIsEqual)
            {
                return true;
            }

        }
        return false;
    }

    @Override
    public int hashCode()
    {
        if( hashCode == 0 )
        {
            final HashCodeUtil hcu = HashCodeUtil.newInstance();

            // Mixes the base-class hash with the full path, so objects that are equal under equals
            // get the same hash.
            hcu.hash( super.hashCode() );
            hcu.hash( taskFlowActivityIdFullPath );

            this.hashCode = hcu.getHashCode();
        }
        return this.hashCode;
    }

    private void writeObject( final ObjectOutputStream out ) throws IOException
    {
        // Writes the path, then the project; readObject must read them in this same order.
        out.writeObject( taskFlowActivityIdFullPath );

        final SerializationUtil su = SerializationUtil.forOutput( out );
        su.writeResource( project );
    }

    private void readObject( final ObjectInputStream in ) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
    {
        final SerializationUtil su = SerializationUtil.forInput( in );
        // The fields are final, so SerializationUtil fills them by field name instead of by
        // assignment; these names must match the declarations.
        su.readFinalFieldFromStream( this, "taskFlowActivityIdFullPath", String.class );
        su.readFinalProjectFromStream( this, "project" );
    }
}
