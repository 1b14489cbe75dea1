/*
 * Collects variables from XML resources during a discovery pass and records them in a variables
 * cache. startDiscovery stores the pass context and clears the set of touched projects. discover
 * is called for each resource: it opens a read-only DOM model and walks it with the inner Visitor.
 * The Visitor hands each element to the subclass's visit method, and the variables it gathers go
 * into the cache taken from the pass context. stopDiscovery then notifies listeners once for each
 * touched project. discover reads the pass context, so it must run between startDiscovery and
 * stopDiscovery.
 */
package oracle.eclipse.tools.application.common.services.variables;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.AbstractSimpleDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.util.logging.LoggingService;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Discovery Participant superclass to discover Variables.   This visitor will 
 * be called for each element within the model.
 */
public abstract class AbstractVariablesDiscoveryParticipant extends AbstractSimpleDiscoveryParticipant implements IDiscoveryParticipant
{
  /**
   * Projects that had a resource visited in the current pass. Being a set, each project gets one
   * notification in stopDiscovery however many of its files were visited.
   */
  private Set<IProject> changedProjects = new HashSet<IProject>();

  /**
   * Set only for the duration of a pass. discover takes its variables cache from this context
   * rather than from the per-resource context.
   */
  private IDiscoveryContext projectContext = null;

  @Override
  public void startDiscovery(IDiscoveryContext context, IProgressMonitor monitor)
  {
    projectContext = context;
    // Clearing here keeps projects from an earlier pass from being notified again.
    changedProjects.clear();      
  }

  @Override
  public IStatus stopDiscovery(IProgressMonitor monitor)
  {
    projectContext = null;      
    
    // Sends one coarse event per project, covering all caches and all variables, instead of one
    // event per discovered variable.
    for (IProject project : changedProjects)
    {
      VariablesController.getInstance().updateListeners(project, new IVariablesListener.VariableChangeEvent(this, project, IVariablesListener.VariableChangeEvent.AllCaches, IVariablesListener.VariableChangeEvent.AllVariableChange, null));    
    }
    
    return Status.OK_STATUS;
  }

  /**
   * @param context
   * @param monitor
   * @see oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant#discover(oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext,
   *           org.eclipse.core.runtime.IProgressMonitor)
   */
  public void discover(IResourceDiscoveryContext context, IProgressMonitor monitor)
  {
    IVisitableDOMModel model = null;
    IFile file = (IFile) context.getResource();
    
    // The project is recorded before the cache and model checks, so it is notified at stop even
    // when no cache exists or the file yields no model.
    changedProjects.add(file.getProject());
    
    IVariablesCache cache = projectContext.getAdapter(IVariablesCache.class);
    if (cache != null)
    {
      try
      {
        model = StructuredModelFactory.getVisitableModelForRead(file);
        // No model means nothing to visit; the finally block skips dispose because model is still
        // null.
        if (model == null)
          return;
        
        visitModel(model, file, cache);
      }
      catch (OperationCanceledException e)
      {
        // Cancellation is logged and passed on, so the pass stops rather than carrying on with
        // the next resource.
        LoggingService.logException("oracle.eclipse.tools.application.common.services", e); //$NON-NLS-1$
        throw e;
      }
      catch (CoreException e)
      {
        // Core and IO failures are logged and swallowed, so discover returns normally and the
        // caller can move on to other resources.
        LoggingService.logException("oracle.eclipse.tools.application.common.services", e); //$NON-NLS-1$
      }
      catch (IOException e)
      {
        LoggingService.logException("oracle.eclipse.tools.application.common.services", e); //$NON-NLS-1$
      }
      finally
      {
        // Runs on normal return, on early return and on every exception path, so a model that was
        // opened is always released.
        if (model != null)
          model.dispose();
      }
    }
  }

  /**
   * Visit and element within the file
   * 
   * @param element
   * @param file
   * @param discoveredVars - list to fill in with vars found
   * @return true if the visit should continue on other children
   */  
  protected abstract boolean visit(IDOMElement element, IFile file, List<ExternalVariable> discoveredVars);
    
  /**
   * Visits the model and adds the variables found to the cache
   */
  protected void visitModel(IVisitableDOMModel model, IFile file, IVariablesCache cache)
  {
    // A fresh Visitor per file keeps each file's variables in their own list.
    Visitor visitor = new Visitor(file);
    model.accept(visitor);

    // Variables are added to the cache only after the whole model has been walked.
    List<ExternalVariable> vars = visitor.getExternalVaraibles();
    for (ExternalVariable var : vars)
    {
      cache.add(var);
    }
  }

  /**
   * Adapts the structured-model visitor interface to the abstract element visit, carrying the file
   * and an accumulating list.
   */
  private class Visitor implements IStructuredXMLModelVisitor
  {
    private final IFile file;
    
    private final List<ExternalVariable> discoveredVars = new ArrayList<ExternalVariable>();

    public Visitor(IFile file)
    {
      this.file = file;
    }

    @Override
    public boolean visit(IDOMNode node)
    {
      // Returning false for generic nodes ends the walk at that node.
      return false;
    }

    @Override
    public boolean visit(IDOMElement element)
    {
      // The subclass's return value decides whether the walk goes on into this element's children.
      return AbstractVariablesDiscoveryParticipant.this.visit(element, file, discoveredVars);
    }

    @Override
    public boolean visit(IDOMDocument document)
    {
      // Returning true lets the walk go on from the document to its root element.
      return true;
    }

    @Override
    public boolean visit(IDOMAttr attribute)
    {
      return false;
    }

    private List<ExternalVariable> getExternalVaraibles()
    {
      // Callers get a read-only view, so the cache is filled only through visitModel.
      return Collections.unmodifiableList(discoveredVars);
    }
  }

  /**
   * Returns null outside a pass, because stopDiscovery clears the field.
   */
  public IDiscoveryContext getProjectContext()
  {
    return projectContext;
  }
}
