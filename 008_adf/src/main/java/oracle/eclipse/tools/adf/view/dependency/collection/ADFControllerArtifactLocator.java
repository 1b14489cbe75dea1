/*
 * Resolves a task flow id of the form "<path>#<name>" to its controller artifact in the shared
 * dependency model, for one project. locateArtifact finds the task flow file through the project's
 * view content. It makes sure a resource artifact exists for that file, then queries the artifact
 * it owns by the full id and type "adf-controller". equals and hashCode key the locator on project
 * and id together. The custom serialization writes and reads those same two fields in matching
 * order.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactLocator;
import oracle.eclipse.tools.common.services.dependency.artifact.resource.ResourceArtifact;
import oracle.eclipse.tools.common.services.dependency.model.IDependencyModel;
import oracle.eclipse.tools.common.services.dependency.model.internal.DependencyModelManager;
import oracle.eclipse.tools.common.services.util.HashCodeUtil;
import oracle.eclipse.tools.common.services.util.SerializationUtil;
import oracle.eclipse.tools.common.services.util.StringUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ADFControllerArtifactLocator implements IArtifactLocator
{
    private static final long serialVersionUID = 1L;

    private final String taskFlowId;
    private final IProject project;
    /**
     * Cached hash, where 0 means not yet computed; a real hash of 0 is simply recomputed on each
     * call.
     */
    private volatile int hashCode = 0;
    
    public ADFControllerArtifactLocator(String taskFlowId, IProject project)
    {
        this.taskFlowId = taskFlowId;
        this.project = project;
    }

    @Override
    public IArtifact locateArtifact()
    {
        // The id must split on '#' into exactly two parts, e.g. "/WEB-INF/flow.xml#flow" gives the
        // file path "/WEB-INF/flow.xml"; any other count of parts returns null.
        List<String> splitString = StringUtil.strToList(this.taskFlowId, '#', true);
        if(splitString.size() == 2) {
            String taskFlowPath = splitString.get(0);
      
            IDependencyModel model = DependencyModelManager.getInstance().getModel();
 
            IResource tfFile = ADFUtil.findViewContentResource(project, taskFlowPath);
            // A task flow file that cannot be found also yields null, and the model is not
            // queried.
            if (tfFile != null) {
               ResourceArtifact ra = model.ensureResourceArtifact(tfFile);
               // The query uses the whole id, path included, not just the name after '#'.
               return model.queryArtifactsByOwnerNameAndType(ra, this.taskFlowId, "adf-controller");                         
            }
         }
         return null;
    }

    @Override
    public boolean equals(Object object)
    {
        // Null and other types fail the instanceof test and return false; both fields are compared
        // null-safely, so two locators with a null project and a null id are equal.
        if (object instanceof ADFControllerArtifactLocator)
        {
            ADFControllerArtifactLocator otherLocator = (ADFControllerArtifactLocator) object;
            boolean projectIsEqual;
            if( this.project != null)
            {
                projectIsEqual = this.project.equals(otherLocator.project);
            }
            else 
            {
                projectIsEqual = otherLocator.project == null;
            }
            if( projectIsEqual ) 
            {
                boolean tfIsEqual;
                if( this.taskFlowId != null )
                {
                    tfIsEqual = this.taskFlowId.equals(otherLocator.taskFlowId);
                }
                else 
                {
                    tfIsEqual = otherLocator.taskFlowId == null;
                }
                
                return tfIsEqual;
            }
        }
        
        return false;
    }

    @Override
    public int hashCode()
    {
        if (this.hashCode == 0)
        {
            HashCodeUtil hcu = HashCodeUtil.newInstance();
            hcu.hash(this.project);
            hcu.hash(this.taskFlowId);
            this.hashCode = hcu.getHashCode();
        }
        return this.hashCode;
    }
    
    private void writeObject(ObjectOutputStream out) throws IOException
    {
      // The id is written first and the project second; readObject must read them back in exactly
      // this order.
      out.writeObject(this.taskFlowId);
      SerializationUtil su = SerializationUtil.forOutput(out);
      su.writeResource(this.project);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException
    {
        SerializationUtil su = SerializationUtil.forInput(in);
        // The final fields are filled from the stream by the utility, in the same order
        // writeObject used, rather than through the constructor.
        su.readFinalFieldFromStream(this, "taskFlowId", String.class);
        su.readFinalProjectFromStream(this, "project");
    }

}
