package oracle.eclipse.tools.adf.view.variables.amx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.dtrt.context.typed.IBindableViewPageContext;
import oracle.eclipse.tools.adf.dtrt.context.typed.IMobilePageContext;
import oracle.eclipse.tools.adf.dtrt.util.ContextCache;
import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.adf.view.variables.ADFBindingsDiscoveryParticipant;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.ResolutionTime;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Discoverer for the JSF mobile Variables in pages and fragments (.amx/.amxf)
 * The variables include the resource bundles loaded by the page 
 * 
 */
public class MobilePageVariablesDiscoveryParticipant extends ADFBindingsDiscoveryParticipant {

  static final ContentTypeCollectionFilter FILTER;
  
  static {
    Set<String> types = new LinkedHashSet<String>(2, 1.0f);
    // Both pages and fragments are covered, so bundle variables come from either file type.
    types.add("oracle.adf.mobile.amx");
    types.add("oracle.adf.mobile.amxf");
    FILTER = new ContentTypeCollectionFilter(types);
  }


  /**
   * {@inheritDoc}
   */
  @Override
  protected IBindableViewPageContext getPageContext(IFile file) {
    return (IBindableViewPageContext)ContextCache.getInstance().get(IMobilePageContext.class, file);
  }

  @Override
  public boolean match(IResourceDiscoveryContext context) {
    return FILTER.match(context);
  }
  
  
  @Override
  protected void discoverResource(IResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {
    
    // The superclass discovery for bindings runs first, before the bundle variables are rebuilt.
    super.discoverResource(resourceContext, monitor);

    // Make sure that we can write variables to the cache
    IFileVariablesCache cache = resourceContext.getAdapter(IFileVariablesCache.class);
    // A missing cache skips only the bundle pass; the superclass work has already run.
    if (cache == null) {
      return;
    }
    
    // Get the visitable model
    IVisitableDOMModel model = null;
    IFile file = (IFile)resourceContext.getResource();
    try {
      model = StructuredModelFactory.getVisitableModelForRead(file);
      if (model == null) {
        return;
      }

      // Visit the model
      visitModel(model, file, cache);
    }
    catch (OperationCanceledException e) {
      ADFPlugin.log(e);
      return;
    }
    catch (CoreException e) {
      ADFPlugin.log(e);
      return;
    }
    catch (IOException e) {
      ADFPlugin.log(e);
      return;
    }
    finally {
      if (model != null) {
        model.dispose();
      }
    }
  }

  /**
   * @param model
   * @param file
   * @param cache
   */
  private static void visitModel(IVisitableDOMModel model, IFile file, IVariablesCache cache) {

    // Discard the old bundle variables from the cache, we re-add them below
    List<Variable> oldvars = cache.getVariables();
    // Removals are collected first and applied afterward, so the cache list is not modified while
    // it is being iterated.
    List<Variable> varsTobeRemoved = new ArrayList<Variable>();
    for (Variable var : oldvars) {
      if (var instanceof AmxBundleVariable) {
        varsTobeRemoved.add(var);
      }
    }

    // Only AmxBundleVariable entries are cleared, leaving other variables in the same cache
    // untouched. Together with the unconditional add below, this keeps one entry per loadBundle
    // element in the current file.
    for (Variable var : varsTobeRemoved) {
      cache.remove(var);
    }

    // Visit the model for variables
    Visitor visitor = new Visitor(file);
    model.accept(visitor);

    // Store any new variables in the cache
    List<Variable> vars = visitor.getVariables();
    for (Variable var : vars) {
      cache.add(var);
    }
  }

  /**
   * Visits the DOM model for loadBundle elements in .amx/.amxf files.
   *
   */
  private static class Visitor implements IStructuredXMLModelVisitor {
    // The list of discoveried variables.
    private final List<Variable> discoveredVars = new ArrayList<Variable>();

    // There is the XML file itself
    private IFile file;

    /**
     * Creates the visitor.
     * 
     * @param file The page file.
     */
    Visitor(IFile file) {
      super();
      this.file = file;
    }

    @Override
    public boolean visit(IDOMNode node) {
      return false;
    }

    @Override
    public boolean visit(IDOMElement element) {
      if (element != null) {
        String localName = element.getLocalName();
        // Only view and fragmentDef are descended into, so a loadBundle nested under any other
        // element is not found.
        if (localName.equals("view") || localName.equals("fragmentDef")) {
          return true; // continue visiting
        }
      }
        // It's the loadBundle XML element; go ahead and process it.
      if (element != null && element.getLocalName().equals("loadBundle")) {
        // A missing basename or var attribute yields an empty string from the DOM, and the
        // variable is still created.
        String baseName = element.getAttribute("basename");
        String varName = element.getAttribute("var");
        // Add it to the list of bundles.
        IProject iProj = file.getProject();
        Project project = iProj.getAdapter(Project.class);
        // The location has no range, so it points to the file as a whole rather than to the
        // element.
        discoveredVars.add(new AmxBundleVariable(varName, baseName, ResolutionTime.PAGE_RUN_OR_COMPILE, new ResourceLocation(file, null), project));
        // Go no further down.
        return false;
      }
      // Go no further down.
      return false;
    }

    @Override
    public boolean visit(IDOMDocument document) {
      return true;
    }

    @Override
    public boolean visit(IDOMAttr attribute) {
      return false;
    }

    /**
     * Returns the list of discoveried bundle variables.
     * 
     * @return The list of discoveried bundle variables.
     */
    private List<Variable> getVariables() {
      return Collections.unmodifiableList(discoveredVars);
    }
  }

}
