/*
 * Finds the activity artifact that a page-definition reference points at by parsing a full path of
 * the form path#taskflow@activity, or PageFlow#activity for the unbounded flow. It looks up the
 * task flow file in the project, then the controller artifact under that file's resource artifact,
 * then the activity among the controller's children by name. Equality and hash use the project and
 * the path, and custom serialization writes only those two values.
 */
package oracle.eclipse.tools.adf.view.dependency.artifact;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.Set;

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

public class AdfTaskflowPagedefActivityIDArtifactLocator implements IArtifactLocator {
	private static final long serialVersionUID = 1L;
	private final String taskFlowActivityIdFullPath;
	private final IProject project;
	private volatile int hashCode = 0;
	
	/**
	 * Project-relative path of the unbounded task flow file, also used by the reference class for
	 * PageFlow placeholders.
	 */
	static final String UNBOUNDED_TASK_FLOW_PATH = "/WEB-INF/adfc-config.xml";
	
	public AdfTaskflowPagedefActivityIDArtifactLocator(String taskFlowId, IProject project)
	{
		this.taskFlowActivityIdFullPath = taskFlowId;
		this.project = project;
	}
	
	@Override
	public IArtifact locateArtifact()
	{
		List<String> taskflowIdStrings = StringUtil.strToList( taskFlowActivityIdFullPath,
			  '@',
			  true);
		
		String taskFlowPath=null;
		String activityId=null;
		String taskFlowIdPath=null;
		
		// For "/WEB-INF/orders.xml#orders@confirm" this gives taskFlowIdPath
		// "/WEB-INF/orders.xml#orders" and activityId "confirm"; the second split on '#' then
		// yields taskFlowPath "/WEB-INF/orders.xml".
		if(taskflowIdStrings.size() == 2)
		{
		  //{path}#{taskflow-id}@{activity-id}
		   taskFlowIdPath = taskflowIdStrings.get( 0 );
		   activityId = taskflowIdStrings.get( 1 );
		   
		   List<String> splitString = StringUtil.strToList( taskFlowIdPath, '#', true );
		   if( splitString.size() == 2)
		   {
			   taskFlowPath = splitString.get( 0 );
		   }
		} else if(taskflowIdStrings.size() == 1 && taskFlowActivityIdFullPath.startsWith( "PageFlow#")) {
			List<String> splitString = StringUtil.strToList( taskFlowActivityIdFullPath, '#', true );
			if( splitString.size() == 2)
			{
				activityId=splitString.get( 1 ); //use the right side of taskFlowActivityIdFullPath
				taskFlowPath=UNBOUNDED_TASK_FLOW_PATH;
				taskFlowIdPath="adfc-config";
			}
		}
		
		// Any other shape leaves at least one value null, for example a path with no '#' before
		// the '@', and the method returns null.
		if( taskFlowPath != null && activityId != null && taskFlowIdPath!=null)
		{
		   IDependencyModel model = DependencyModelManager.getInstance().getModel();
		   
		   IResource tfFile = ADFUtil.findViewContentResource(project, taskFlowPath);
		   IArtifact adfControllerArtifact = null;
		   if(tfFile != null)
		   {
	           // The resource artifact of the task flow file owns the controller; the name queried
	           // is the whole taskFlowIdPath, file path included.
	           ResourceArtifact ra = model.ensureResourceArtifact( tfFile );
	           //Find the AdfControlleArtifact with a matching name and within the project
	           adfControllerArtifact = model.queryArtifactsByOwnerNameAndType(ra, taskFlowIdPath, "adf-controller");

		   }
		   if( adfControllerArtifact != null )
		   {
		      // Only activity artifacts among the controller's children are compared, and the
		      // first whose name equals the activity id is returned.
		      Set<IArtifact> childArtifacts = model.queryArtifactsByOwner(adfControllerArtifact);
		      if (childArtifacts != null ) 
		      {
					for( IArtifact childArtifact : childArtifacts) {
					    if( childArtifact instanceof AbstractAdfActivityArtifact )
					    {  
					     
					        if (childArtifact.getName().equals(activityId)) {
					        	return childArtifact;
						}
					    }
					}
		      }
		   }
		}
		// A null result is what the references read as missing.
		return null;
	}

	@Override
    public boolean equals( Object object )
    {
        // Equal when the other object is of this type and both project and full path match, with a
        // null equal only to a null.
        if( object instanceof AdfTaskflowPagedefActivityIDArtifactLocator )
        {
            AdfTaskflowPagedefActivityIDArtifactLocator otherLocator = (AdfTaskflowPagedefActivityIDArtifactLocator) object;
            boolean projectIsEqual;
            if( project != null )
            {
                projectIsEqual = project.equals( otherLocator.project );
            }
            else
            {
                projectIsEqual = otherLocator.project == null;
            }

            if( projectIsEqual )
            {
                boolean tfIsEqual;
                if( taskFlowActivityIdFullPath != null )
                {
                    tfIsEqual = taskFlowActivityIdFullPath.equals( otherLocator.taskFlowActivityIdFullPath );
                }
                else
                {
                    tfIsEqual = otherLocator.taskFlowActivityIdFullPath == null;
                }
                return tfIsEqual;
            }
        }

        return false;
    }

	@Override
	public int hashCode() {
		if (hashCode == 0) {
			final HashCodeUtil hcu = HashCodeUtil.newInstance();
			// Hashes the same two values that equals compares and caches the result, with 0 as the
			// not-yet-computed marker.
			hcu.hash(project);
			hcu.hash(taskFlowActivityIdFullPath);
			hashCode = hcu.getHashCode();
		}
		return hashCode;
	}

	private void writeObject(final ObjectOutputStream out) throws IOException {
        // Only the path and project are written; the cached hash is not, so it is rebuilt after
        // reading.
        out.writeObject( taskFlowActivityIdFullPath );

        final SerializationUtil su = SerializationUtil.forOutput( out );
        su.writeResource( project );
	}

	private void readObject(final ObjectInputStream in)
			throws IOException, ClassNotFoundException, IllegalArgumentException, IllegalAccessException {
        final SerializationUtil su = SerializationUtil.forInput( in );
        // Reads in the order writeObject wrote and sets the final fields by name through
        // SerializationUtil.
        su.readFinalFieldFromStream( this, "taskFlowActivityIdFullPath", String.class );
        su.readFinalProjectFromStream( this, "project" );	
    }

	
}
