/*
 * Discovers variables for the attributes declared in .amxf fragment files and adds them to each
 * file's variable cache. The participant matches only the fragment content type and does all its
 * work in beginResource. There it opens a read model of the file, runs a private Visitor over it,
 * copies into the cache any variable not already present, and disposes the model on every exit
 * path. The Visitor descends from the document through fragment, fragmentDef and attribute-list
 * elements. For each attribute element it reads the attribute-name and attribute-type children and
 * builds a FragmentAttributeVariable located at that element's range. Errors while opening or
 * walking the model are logged, and the file is then skipped.
 */
package oracle.eclipse.tools.adf.view.variables.amx;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import oracle.eclipse.tools.adf.view.ADFPlugin;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.IVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ContentTypeCollectionFilter;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.StructuredModelFactory;
import oracle.eclipse.tools.common.services.project.Project;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.EntityReference;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Discoverer for the JSF mobile Variables in fragments (.amxf)
 * The variables include attributes declared for the fragment 
 * 
 */
public class MobileFragmentAttributeVariableDiscoveryParticipant implements IStructuredModelDiscoveryVisitor {
  /**
   * Restricts this participant to resources of the amxf content type; match delegates to it.
   */
  private static final ContentTypeCollectionFilter FILTER;
  
  static {
    Set<String> types = new LinkedHashSet<String>(2, 1.0f);
    types.add("oracle.adf.mobile.amxf");
    FILTER = new ContentTypeCollectionFilter(types);
  }

  /**
   * These outer visit callbacks accept only the document. The real walk over elements is done by
   * the inner Visitor that visitModel passes to the model.
   */
  @Override
  public boolean visit(IDOMNode node) {
    return false;
  }

  @Override
  public boolean visit(IDOMElement element) {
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
   * No state is kept between resources; everything found lives in the Visitor created for each
   * file.
   */
  @Override
  public void startDiscovery(IStructuredDocumentDiscoveryContext context, IProgressMonitor monitor) {}

  @Override
  public IStatus stopDiscovery(IProgressMonitor monitor) {
    return Status.OK_STATUS;
  }

  /**
   * Handles one fragment file per call. The resource is cast to IFile, so only file resources may
   * reach this method.
   */
  @Override
  public void beginResource(IStructuredDocumentResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {

    // Make sure that we can write variables to the cache
    IFileVariablesCache cache = resourceContext.getAdapter(IFileVariablesCache.class);
    // Without a file variables cache adapter there is nowhere to store results, so the file is
    // skipped before any model is opened.
    if (cache == null) {
      return;
    }
    
    // Get the visitable model
    IVisitableDOMModel model = null;
    IFile file = (IFile)resourceContext.getResource();
    try {
      model = StructuredModelFactory.getVisitableModelForRead(file);
      // A null model ends the call; the finally block sees null and disposes nothing.
      if (model == null) {
        return;
      }

      // Visit the model
      visitModel(model, file, cache);
    }
    catch (OperationCanceledException e) {
      // Cancellation is logged like the other errors rather than rethrown, so the caller sees a
      // normal return.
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
      // Runs after success, after an early return or after a caught exception, releasing the read
      // model obtained above.
      if (model != null) {
        model.dispose();
      }
    }
  }

  @Override
  public void endResource(IStructuredDocumentResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {}

  @Override
  public boolean match(IResourceDiscoveryContext context) {
    return FILTER.match(context);
  }

  /**
   * Returns an empty set, so a change reported to this participant names no other resource to
   * rediscover.
   */
  @Override
  public Set<IResource> getDependentResources(Set<IResource> changedResources, IProgressMonitor monitor) {
    return Collections.<IResource> emptySet();
  }

  /**
   * @param model
   * @param file
   * @param cache
   */
  private static void visitModel(IVisitableDOMModel model, IFile file, IVariablesCache cache) {

    // Visit the model for variables
    Visitor visitor = new Visitor(file);
    // accept drives the Visitor's visit callbacks over the model; all variables are collected
    // before any reach the cache.
    model.accept(visitor);

    // Store any new variables in the cache
    List<Variable> vars = visitor.getVariables();
    for (Variable var : vars) {
      // contains depends on Variable equality. A matching variable already in the cache is kept,
      // and nothing is removed from the cache here.
      if (!cache.getVariables().contains(var)) {
        cache.add(var);
      }
    }
  }

  /**
   * Visits the DOM model for attribute entries in .amxf fragment files.
   *
   */
  private static class Visitor implements IStructuredXMLModelVisitor {
    // The list of discoveried variables.
    private final List<Variable> discoveredVars = new ArrayList<Variable>();

    // There is the XML file itself
    private IFile file;

    /**
     * Resolved once from the file's project and may be null. With null,
     * createFragmentAttributeVariable gives fully qualified type names the unspecified type.
     */
    private Project project = null;

    /**
     * Creates the visitor.
     * 
     * @param file The fragment file.
     */
    Visitor(IFile file) {
      super();
      this.file = file;
      project = file.getProject().getAdapter(Project.class);
    }

    @Override
    public boolean visit(IDOMNode node) {
      return false;
    }

    @Override
    public boolean visit(IDOMElement element) {
      
      String localName = element.getLocalName();
      
      // Container elements return true so the walk descends into their children. Matching uses the
      // local name, so any namespace prefix is ignored.
      if (localName.equals("fragment") || localName.equals("fragmentDef") || localName.equals("attribute-list")) {
        return true;
      }
      
      // It's the attribute XML element; go ahead and process it.
      if (element != null && element.getLocalName().equals("attribute")) {
        
        NodeList childNodes = element.getChildNodes();
        // Range takes a start offset and a length. An element spanning offsets 120 to 180 gives
        // Range(120, 60).
        ResourceLocation resourceLoc = new ResourceLocation(file, new Range(element.getStartOffset(), 
                                                                            element.getEndOffset() - element.getStartOffset()));
        
        if (childNodes != null) {
          // With these empty defaults, an attribute lacking either child is skipped. If a child
          // element appears twice, the later one wins.
          String attrName = "";
          String attrType = "";
          int len = childNodes.getLength();
          for (int i = 0; i < len; i++) {
            Node child = childNodes.item(i);
            
            if (child instanceof IDOMElement) {
              IDOMElement childElement = (IDOMElement)child;
              String childElemName = childElement.getLocalName();
              if (childElemName.equals("attribute-name")) {
                attrName = getNodeText(childElement);
              }
              else if (childElemName.equals("attribute-type")) {
                attrType = getNodeText(childElement);
              }
            }
          }
          // For example, name "title" with type "java.lang.String" takes the qualified branch of
          // the factory, while type "string" becomes a non-qualified data type.
          if (!attrName.equals("") && !attrType.equals("")) {
            discoveredVars.add(FragmentAttributeVariable.createFragmentAttributeVariable(attrName, attrType, project, resourceLoc));
          }
        } 
        // Returning false stops descent into the attribute's children, since they were already
        // read directly above.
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
     * Returns the list of discoveried attribute variables.
     * 
     * @return The list of discoveried attribute variables.
     */
    private List<Variable> getVariables() {
      // Returns a read-only view of the live list, not a copy.
      return Collections.unmodifiableList(discoveredVars);
    }
  }
  
  /**
   * A single child's value is trimmed and returned directly. Otherwise each child's trimmed value
   * is concatenated, and an entity reference with a null value is rebuilt as "&name;". For
   * example, children "A ", a reference to amp and " B" yield "A&amp;B"; trimming each piece drops
   * the spaces around the entity.
   */
  private static String getNodeText(Node parent) {
    NodeList children = parent.getChildNodes();
    if (children.getLength() == 1) {
      return children.item(0).getNodeValue().trim();
    }

    StringBuilder s = new StringBuilder();
    Node child = parent.getFirstChild();
    while (child != null) {
      // Entities and Entity References
      if (child.getNodeType() == Node.ENTITY_REFERENCE_NODE) {
        String reference = ((EntityReference)child).getNodeValue();
        if (reference == null && child.getNodeName() != null) {
          reference = "&" + child.getNodeName() + ";";
        }
        if (reference != null) {
          s.append(reference.trim());
        }
      }
      else {
        s.append(child.getNodeValue().trim());
      }
      child = child.getNextSibling();
    }
    return s.toString().trim();
  }
}
