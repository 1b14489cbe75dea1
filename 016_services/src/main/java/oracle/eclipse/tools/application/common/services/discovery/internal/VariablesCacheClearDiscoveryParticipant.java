/*
 * Clears the cached variables of each changed file when a discovery run starts. Only
 * startDiscovery does work; the other callbacks do nothing, report OK, or declare no dependent
 * resources. The nested FACTORY hands out one static instance, so every participant it creates is
 * the same object.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.util.Collections;
import java.util.Set;

import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class VariablesCacheClearDiscoveryParticipant implements IDiscoveryParticipant
{

  @Override
  public void startDiscovery(IDiscoveryContext context,
          IProgressMonitor monitor)
  {
    Set<IResource> changedResource = context.getChangedResources();
    VariablesController controller = VariablesController.getInstance();
    for (IResource resource : changedResource)
    {
      // Only files carry a variables cache; folders and projects among the changed resources are
      // skipped.
      if (resource instanceof IFile)
      {
       // The context's working-copy flag selects which cache to look up; a null result means that
       // file has no cache, and nothing is built just to be cleared.
       IFileVariablesCache cache = controller.getFileCacheIfExists((IFile) resource,context.isWorkingCopy());
       if (cache != null)
         cache.clear();
      }
    }
  }

  @Override
  public IStatus stopDiscovery(IProgressMonitor monitor)
  {
    return Status.OK_STATUS;
  }

  public void discover(IResourceDiscoveryContext context,
          IProgressMonitor monitor)
  {

  }

  @Override
  public void discoverFromExistingModel(IResourceDiscoveryContext context,
          IVisitableDOMModel model, IProgressMonitor monitor)
  {

  }

  public Set<IResource> getDependentResources(IProject project,
          Set<IResource> changedResources, IProgressMonitor monitor)
  {

    // An empty set means a change never pulls other resources into discovery through this
    // participant.
    return Collections.emptySet();
  }

  public static class FACTORY implements org.eclipse.core.runtime.IExecutableExtensionFactory
  {
      /** Registered as the participant class: hands out the participant. */
      public Object create() {
          return getParticipant();
      }

    /**
     * Created once when the factory class loads, so repeated create calls share this instance.
     */
    private static final VariablesCacheClearDiscoveryParticipant sPARTICIPANT = new VariablesCacheClearDiscoveryParticipant(); //NOPMD
    
    public static IDiscoveryParticipant getParticipant()
    {
      return sPARTICIPANT;
    }
  }

}
