/*
 * When an ADF controller artifact is renamed, this rewrites the references to it. initialize
 * splits the artifact name at '#' into a path and an id, builds old and new fully qualified ids,
 * and gathers the referrers from the artifact controller. checkConditions passes those referrers
 * to RefactoringUtil for file checks. createChange rewrites every location of each
 * ADFControllerArtifactReference with either the qualified or the bare id, putting all edits under
 * one composite change.
 */
package oracle.eclipse.tools.adf.view.internal.refactoring.participant;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactControllerFactory;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReferenceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.refactoring.RefactoringUtil;
import oracle.eclipse.tools.common.services.util.StringUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;
import org.eclipse.ltk.core.refactoring.TextChange;
import org.eclipse.ltk.core.refactoring.participants.CheckConditionsContext;
import org.eclipse.ltk.core.refactoring.participants.RenameParticipant;

public class TaskflowIdRenameParticipant extends RenameParticipant {
    /**
     * Referrers gathered in initialize and read by both checkConditions and createChange. As a
     * set, it holds each reference only once.
     */
    private Set<IArtifactReference> referenceToRenamedArtifact = new HashSet<IArtifactReference>();
    private String oldFQNId=null;
    private String newFQNId=null;
    private String oldId=null;
    private String newId=null;
    
    @Override
    protected boolean initialize(Object element) {
      if(element instanceof AdfControllerArtifact) {
          IArtifact artifact = (IArtifact)element;
          // The new name from the arguments is the bare id. For example, old name
          // "/WEB-INF/a.xml#flow1" with new name "flow2" gives oldId "flow1" and newFQNId
          // "/WEB-INF/a.xml#flow2".
          newId = getArguments().getNewName();
          oldFQNId = ((IArtifact)element).getName();
          List<String> splitString = StringUtil.strToList(oldFQNId, '#', true);
          // A name that does not split into exactly two parts leaves the participant out of the
          // refactoring.
          if(splitString.size() == 2) {
        	  String oldTaskFlowPath = splitString.get(0);                              
              oldId = splitString.get(1);
              newFQNId = oldTaskFlowPath+"#"+newId;//$NON-NLS-1$ 
                 
              ArtifactController controller = ArtifactControllerFactory.getController();
              referenceToRenamedArtifact.addAll(controller.getArtifactReferers(artifact));
              // With no referrers there is nothing to update, so the participant declines.
              if(referenceToRenamedArtifact.size() > 0) {
                  return true;
              }            
          }
          
      }
      return false;
    }

    @Override
    public String getName() {
        return Messages.TaskflowIdRenameParticipant_name;
    }

    @Override
    public RefactoringStatus checkConditions(IProgressMonitor pm,
            CheckConditionsContext context) throws OperationCanceledException {
        return RefactoringUtil.checkFileConditions(referenceToRenamedArtifact, context);
    }

    @Override
    public Change createChange(IProgressMonitor pm) throws CoreException,
            OperationCanceledException {
        CompositeChange change = new CompositeChange(Messages.TaskflowIdRenameParticipant_changeName);
        // One map is passed to every createChangeForLocation call in this run, so all locations
        // share it.
        Map<IFile, TextChange> fileToTextChangeMap = new HashMap<IFile, TextChange>();
        for(IArtifactReference reference : referenceToRenamedArtifact) {
            if(reference instanceof ADFControllerArtifactReference) {
                ADFControllerArtifactReference adfCtrlRef =(ADFControllerArtifactReference)reference;
                // Fully qualified references get the path#id form and the others get only the id,
                // so each reference is rewritten in the form it was written in.
                String oldName = (adfCtrlRef.isFullQualifiedReference())?oldFQNId:oldId;
                String newName = (adfCtrlRef.isFullQualifiedReference())?newFQNId:newId;
                //strip a leading slash from both names
                oldName = oldName.startsWith("/")? oldName.substring(1):oldName;              //$NON-NLS-1$                
                newName = newName.startsWith("/")? newName.substring(1):newName;              //$NON-NLS-1$  
              
                for(IArtifactReferenceLocation location : reference.getLocations()) {
                    ResourceLocation resLocation = location.getResourceLocation();
                    if(resLocation!=null) {
                         RefactoringUtil.createChangeForLocation(getProcessor(), oldName, newName, resLocation, change,fileToTextChangeMap);
                    }
                }
            }
        }
        // Returns null when no location produced a child change.
        if(change.getChildren().length > 0)
            return change;
        return null;
    }
}
