/*
 * Runs discovery over structured XML documents by handing each file's parsed DOM model to a set of
 * pluggable visitors. Visitors are built once, lazily, from the builders for the first project
 * seen. For each accessible file, only the visitors whose match accepts it are kept, and each of
 * those gets beginResource, then one shared DOM walk, then endResource. The nested Visitor keeps a
 * stack of visited nodes, each paired with the visitors that accepted it, so a node's children are
 * offered only to the visitors that accepted that node. startDiscovery must run before either
 * discover method, since both throw IllegalStateException while the context is null. All public
 * methods are synchronized over the shared visitors and context fields.
 */
package oracle.eclipse.tools.application.common.services.discovery.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

import oracle.eclipse.tools.application.common.services.TraceOptions;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.util.ProgressMonitorUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

public class StructuredModelDiscoveryParticipant
  implements IDiscoveryParticipant {
  /**
   * Builders as handed over by FACTORY; each may produce at most one visitor, and the set is never
   * changed here.
   */
  private final Set<StructuredModelDiscoveryVisitorBuilder> builders;
  /**
   * Null until initVisitors first runs; after that the same visitors are reused for every later
   * call, whichever project is passed.
   */
  private Set<IStructuredModelDiscoveryVisitor> visitors;
  /**
   * Set by startDiscovery and never cleared; a non-null value is the precondition that the
   * discover methods check.
   */
  private StructuredDocumentDiscoveryContextImpl context = null;

  /**
   * Private: instances are created only through FACTORY.
   */
  private StructuredModelDiscoveryParticipant(Set<StructuredModelDiscoveryVisitorBuilder> builders) {
    this.builders = builders;
  }

  /**
   * Unions every visitor's answer into an insertion-ordered set, so a resource reported by two
   * visitors appears once, at the position where it was first reported.
   */
  public synchronized Set<IResource> getDependentResources(IProject project, Set<IResource> changedResources,
                                                           IProgressMonitor monitor) {
    if (visitors == null) {
      initVisitors(project);
    }

    Set<IResource> dependentResources = new LinkedHashSet<IResource>();
    for (IStructuredModelDiscoveryVisitor visitor : visitors) {
      dependentResources.addAll(visitor.getDependentResources(changedResources, monitor));
    }
    return dependentResources;

  }

  /**
   * A builder is skipped if it is disabled for the project or its build returns null. A
   * CoreException from the enablement check is logged and skips only that builder, so the
   * remaining builders are still tried.
   */
  private void initVisitors(IProject project) {
    visitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(builders.size());
    for (StructuredModelDiscoveryVisitorBuilder builder : builders) {
      try {
        if (builder.isEnabledFor(project)) {
          IStructuredModelDiscoveryVisitor visitor = builder.build();
          if (visitor != null) {
            visitors.add(visitor);            
          }
        }
      } catch (CoreException e) {
        LoggingService.logError("oracle.eclipse.tools.application.common.services", "Unable to determine enablement for visitor discovery may be limited. " + //$NON-NLS-1$ //$NON-NLS-2$
                                                           builder.toString());
        LoggingService.logException("oracle.eclipse.tools.application.common.services", e); //$NON-NLS-1$
      }
    }
  }

  /**
   * Each call wraps a fresh context, but visitors are built only on the first call, so every
   * visitor receives the new context through its own startDiscovery.
   */
  @Override
  public synchronized void startDiscovery(IDiscoveryContext aContext, IProgressMonitor monitor) {
    context = new StructuredDocumentDiscoveryContextImpl(aContext);
    if (visitors == null) {
      initVisitors(context.getProject());
    }

    for (IStructuredModelDiscoveryVisitor visitor : visitors) {
      visitor.startDiscovery(context, monitor);
    }
  }

  /**
   * Both exit paths end with ProgressMonitorUtil.done: the early path at the bottom, and the model
   * path in its finally block, which then returns.
   */
  public synchronized void discover(IResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {

    ProgressMonitorUtil.beginTask(monitor, visitors.size());

    if (context == null) {
      throw new IllegalStateException("Must call startDiscovery() before discover()."); //$NON-NLS-1$
    }

    // wrap the context so we can extract the structured document
    IStructuredDocumentResourceDiscoveryContext contextWrapper =
      new StructuredDocumentResourceDiscoveryContext(resourceContext);

    IVisitableDOMModel model = null;
    IResource resource = contextWrapper.getResource();
    // Only accessible files are examined; folders, projects, missing resources and a null resource
    // fall through to done without visiting anything.
    if (resource != null && resource.isAccessible() && resource.getType() == IResource.FILE) {
      // Matching happens before the model is fetched, so no model is loaded when no visitor wants
      // the file.
      Set<IStructuredModelDiscoveryVisitor> applicableVisitors =
        new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors.size());
      for (IStructuredModelDiscoveryVisitor visitor : visitors) {
        if (visitor.match(contextWrapper)) {
          applicableVisitors.add(visitor);
        }
      }

      if (!applicableVisitors.isEmpty()) {

        try {
          // The clock is read only while performance tracing is on; otherwise the timestamp stays
          // 0 and is never used.
          long timestamp = 0;
          if (TraceOptions.APPXRAY_PERF) {
            timestamp = System.nanoTime();
          }
          // A null model skips all visitor calls; the finally block still runs and reports done.
          model = contextWrapper.getVisitableModel();
          if (TraceOptions.APPXRAY_PERF && model != null) {
            TraceOptions.log("StructuredModelDiscoveryParticipant get structured model (" + resource.getName() + ") time ns, " + (System.nanoTime() - timestamp));
            timestamp = System.nanoTime();
          }
          if (model != null) {

            // Every applicable visitor begins before the single walk and ends after it, so each
            // one sees the whole document between its own begin and end calls.
            for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
              visitor.beginResource(contextWrapper, monitor);
            }

            // A new Visitor per resource gives each walk its own empty stack and its own copy of
            // the visitor set, which visit(IDOMDocument) may shrink.
            model.accept(new Visitor(applicableVisitors));

            for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
              visitor.endResource(contextWrapper, monitor);
            }
            if (TraceOptions.APPXRAY_PERF)
              TraceOptions.log("StructuredModelDiscoveryParticipant process the model (" + resource.getName() + ") time ns, " +                               (System.nanoTime() - timestamp));
          }

        } finally {
          // The model was obtained here, so it is disposed here even if a visitor throws.
          if (model != null) {
            model.dispose();
          }
          ProgressMonitorUtil.done(monitor);
        }
        // Returning here keeps done from being called a second time after the finally block.
        return;
      }
    }
    ProgressMonitorUtil.done(monitor);
  }

  /**
   * Works like discover, except that the caller supplies the model. It is not disposed here and no
   * progress is reported on the monitor.
   */
  @Override
  public synchronized void discoverFromExistingModel(IResourceDiscoveryContext resourceContext,
                                                     IVisitableDOMModel model,
                                                     IProgressMonitor monitor) {

    if (context == null) {
      throw new IllegalStateException("Must call startDiscovery() before discoverFromExistingModel()."); //$NON-NLS-1$
    }

    // wrap the context so we can extract the structured document
    IStructuredDocumentResourceDiscoveryContext contextWrapper =
      new StructuredDocumentResourceDiscoveryContext(resourceContext, model);

    IResource resource = contextWrapper.getResource();
    if (resource != null && resource.isAccessible() && resource.getType() == IResource.FILE) {
      Set<IStructuredModelDiscoveryVisitor> applicableVisitors =
        new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors.size());
      for (IStructuredModelDiscoveryVisitor visitor : visitors) {
        if (visitor.match(contextWrapper)) {
          applicableVisitors.add(visitor);
        }
      }

      if (!applicableVisitors.isEmpty()) {
        // A null model leaves the matched visitors untouched: neither beginResource nor
        // endResource is called.
        if (model != null) {
          for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
            visitor.beginResource(contextWrapper, monitor);
          }

          model.accept(new Visitor(applicableVisitors));

          for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
            visitor.endResource(contextWrapper, monitor);
          }
        }
      }
    }
  }


  /**
   * Merges each visitor's non-null status into one MultiStatus. It starts with OK severity, and
   * each merge raises the severity to the worst status added.
   */
  @Override
  public synchronized IStatus stopDiscovery(IProgressMonitor monitor) {
    MultiStatus status = new MultiStatus("oracle.eclipse.tools.application.common.services", 0, "", null); //$NON-NLS-1$ //$NON-NLS-2$
    for (IStructuredModelDiscoveryVisitor visitor : visitors) {
      IStatus partStatus = visitor.stopDiscovery(monitor);
      if (partStatus != null) {
        status.merge(partStatus);
      }
    }
    return status;
  }


  /**
   * Adapts the model's walk to the discovery visitors. Each node is offered only to the visitors
   * that accepted its parent, and the stack records who accepted what.
   */
  private static class Visitor
    implements IStructuredXMLModelVisitor {

    public Visitor(Set<IStructuredModelDiscoveryVisitor> visitors) {
      this.visitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors);
    }

    /**
     * Called by the infrastructure when a node is encountered, there should be no other defined
     * entry point
     *
     * @param node to visit
     * @return true if the children should visited, false otherwise
     */

    @Override
    public boolean visit(IDOMNode node) {
      // Generic nodes such as text take their parent's visitors from the stack, and an empty set
      // when the node has no parent.
      return visit(node, getParentVisitors(node));
    }

    @Override
    public boolean visit(IDOMAttr attribute) {

      return visit(attribute, getParentVisitors(attribute));
    }

    @Override
    public boolean visit(IDOMElement element) {
      return visit(element, getParentVisitors(element));
    }
    
    /**
     * The document is the root of the walk. A visitor that rejects it is removed from this walk's
     * copy of the set, so it is never offered any top-level node. The walk continues into the
     * document only if at least one visitor accepted it.
     */
    @Override
    public boolean visit(IDOMDocument document) {
      boolean result = false;
      
      // Aggregate result, then remove visitor
      Iterator<IStructuredModelDiscoveryVisitor> visitorIterator = visitors.iterator();
      while(visitorIterator.hasNext()) {
        IStructuredModelDiscoveryVisitor visitor = visitorIterator.next();
        if(!visitor.visit(document)) {
           visitorIterator.remove();
        }
        else {
          result = true;
        }
      }
      
      
      return result;
    }


    /**
     * Offers the node to each parent visitor through the overload that matches its runtime type.
     * The node is pushed together with the visitors that returned true, and the result tells the
     * model whether to descend. Example: parent visitors {A, B} and element x, where A accepts and
     * B rejects, pushes (x, {A}), so only A sees x's children.
     */
    private boolean visit(IDOMNode node, Set<? extends IStructuredXMLModelVisitor> parentVisitors) {

      // parent visitors had positive result for the parent node, perhaps they know
      // about
      // the children, or descendants. Get them to vote as well.
      Set<IStructuredXMLModelVisitor> childVisitors = new LinkedHashSet<IStructuredXMLModelVisitor>();

      if (node instanceof IDOMElement) {
        IDOMElement element = (IDOMElement)node;
        for (IStructuredXMLModelVisitor visitor : parentVisitors) {
          if (visitor.visit(element)) {
            childVisitors.add(visitor);
          }
        }
      }
      else if (node instanceof IDOMAttr) {
        IDOMAttr attr = (IDOMAttr)node;
        for (IStructuredXMLModelVisitor visitor : parentVisitors) {
          if (visitor.visit(attr)) {
            childVisitors.add(visitor);
          }
        }
      }
      else {
          for (IStructuredXMLModelVisitor visitor : parentVisitors) {
            if (visitor.visit(node)) {
              childVisitors.add(visitor);
            }
          }
      }

      // An empty result is stored as the shared immutable empty set rather than as a new empty
      // set.
      if (childVisitors.isEmpty()) {
        childVisitors = Collections.emptySet();
      }

      // The node is pushed even when nobody accepted it, so a later lookup for one of its siblings
      // can still pop back to the shared parent.
      stack.push(new StackNode(node, childVisitors));
      return !childVisitors.isEmpty();
    }

    /**
     * get the visitors that were in effect for the parent of the supplied node (i.e. so we can test
     * to see if we should go and see the children of this node)
     */
    private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMNode node) {
      // A node with no parent gets no visitors at all.
      IDOMNode parentNode = (IDOMNode)node.getParentNode();
      return parentNode != null ? getVisitors(parentNode) : Collections.EMPTY_SET;
    }

    private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMAttr attr) {
      // Attributes take their owner element as parent, because DOM attributes report no parent
      // node.
      IDOMNode parentNode = (IDOMNode)attr.getOwnerElement();
      return getVisitors(parentNode);
    }

    private Set<? extends IStructuredXMLModelVisitor> getVisitors(IDOMNode node) {

      // Pops entries until the parent is on top. Example: with stack [html, body, div], looking up
      // html for a later child of html pops div and body, leaving html and its visitors.
      while (!stack.isEmpty() && !node.equals(stack.peek().getNode())) {
        // pop mismatched elements off the stack.
        // this could happen if a child element was not in the list of active visitors
        // (i.e. not in the stack), but one of it's subchildren was in the active visitors list
        // and caused it to be pushed on the stack.
        stack.pop();
      }

      // If the parent was never pushed, the lookup falls back to the set pruned at document level.
      if (stack.isEmpty()) {
        return visitors;
      }

      return stack.peek().getVisitors();
    }

    private final Set<IStructuredModelDiscoveryVisitor> visitors;
    /**
     * Holds the path of visited nodes from the top down, each with the visitors that accepted it;
     * getVisitors trims it to the current parent.
     */
    private Stack<StackNode> stack = new Stack<StackNode>();

    /**
     * Pairs a visited node with the visitors that returned true for it; this is the unit stored on
     * the stack.
     */
    private static class StackNode {
      public StackNode(IDOMNode node, Set<IStructuredXMLModelVisitor> visitors) {
        this.node = node;
        this.visitors = visitors;
      }

      public IDOMNode getNode() {
        return node;
      }

      public Set<IStructuredXMLModelVisitor> getVisitors() {
        return visitors;
      }

      private final IDOMNode node;
      private final Set<IStructuredXMLModelVisitor> visitors;
    }
  }

  /**
   * Eclipse executable-extension factory, so the registry obtains participants through create
   * instead of the private constructor.
   */
  public static class FACTORY implements org.eclipse.core.runtime.IExecutableExtensionFactory {
      /** Registered as the participant class: hands out the participant. */
      public Object create() {
          return getParticipant();
      }

    /**
     * Method to get the discovery participant.
     *
     * @return the discovery participant
     */
    public static IDiscoveryParticipant getParticipant() {
      // Each call makes a new participant, but all of them share the one builder set read by
      // StructuredModelVisitorExtensionReader.
      return new StructuredModelDiscoveryParticipant(StructuredModelVisitorExtensionReader.getParticipantBuilders());
    }
  }
}
