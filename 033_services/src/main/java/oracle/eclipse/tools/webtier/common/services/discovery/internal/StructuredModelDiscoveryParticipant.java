/*
 * Runs the structured-model discovery step: builds visitors from the builders that are enabled for
 * the project, then passes each matching XML file's DOM model through them. startDiscovery must
 * run before discover or discoverFromExistingModel, which throw IllegalStateException otherwise;
 * stopDiscovery collects each visitor's status at the end. For each file, the visitors whose match
 * accepts the file get beginResource, then one tree walk, then endResource. The nested Visitor
 * prunes that walk: a visitor sees a node only if it accepted the node's parent, so descent stops
 * once no visitor wants a subtree. The visitor set is built once per participant and reused across
 * runs.
 */
package oracle.eclipse.tools.webtier.common.services.discovery.internal;

import oracle.eclipse.tools.application.common.services.discovery.internal.StructuredDocumentDiscoveryContextImpl;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IDiscoveryParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.discovery.IResourceDiscoveryContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredDocumentResourceDiscoveryContext;
import oracle.eclipse.tools.application.common.services.discovery.IStructuredModelDiscoveryVisitor;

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

/**
 * A participant of the App Xray Discovery; it invokes semantic visitors to extract relevant information
 * from specific portions of structured XML resources. The visitors are created from the builders read by
 * StructuredModelVisitorExtensionReader.
 */
public class StructuredModelDiscoveryParticipant implements IDiscoveryParticipant {

    /**
     * Set once by the constructor and read only by initVisitors.
     */
    private final Set<StructuredModelDiscoveryVisitorBuilder> builders;
    /**
     * Stays null until the first getDependentResources or startDiscovery call fills it; after that
     * it is never rebuilt, so later changes to the project's enablement are not seen.
     */
    private Set<IStructuredModelDiscoveryVisitor> visitors;
    /**
     * Set by startDiscovery; a null value here is the "not started" signal checked by both
     * discover methods.
     */
    private StructuredDocumentDiscoveryContextImpl context = null;

    /**
     * Constructor for StructuredModelDiscoveryParticipant.
     * @param builders The builders used to create the visitors.
     */
    private StructuredModelDiscoveryParticipant(Set<StructuredModelDiscoveryVisitorBuilder> builders) {
        this.builders = builders;
    }

    /**
     * @see IDiscoveryParticipant#getDependentResources(IProject, Set)
     */
    public synchronized Set<IResource> getDependentResources(IProject project, Set<IResource> changedResources) {
        // The visitors are built lazily from this project the first time, so a later
        // startDiscovery on another project reuses them unchanged.
        if (visitors == null) {
            initVisitors(project);
        }

        // The LinkedHashSet merges duplicates across visitors and keeps the order in which they
        // were first reported.
        Set<IResource> dependentResources = new LinkedHashSet<IResource>();
        for (IStructuredModelDiscoveryVisitor visitor : visitors) {
            dependentResources.addAll(visitor.getDependentResources(changedResources, null));
        }
        return dependentResources;
    }

    /**
     * Lazily initializes the Set of IStructuredModelDiscoveryVisitors from the builders.
     */
    private void initVisitors(IProject project) {
      // Keeps the builders' iteration order, which is the order visitors are called in for every
      // later phase.
      visitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(builders.size());
      for (StructuredModelDiscoveryVisitorBuilder builder : builders) {
        try {
          // A builder that is disabled, fails evaluation or builds null is skipped; it does not
          // stop the other builders.
          if (builder.isEnabledFor(project)) {
            IStructuredModelDiscoveryVisitor visitor = builder.build();
            if (visitor != null) {
              visitors.add(visitor);
            }
          }
        } catch (CoreException e) {
          LoggingService.logError("oracle.eclipse.tools.webtier.common.services", 
            "Unable to determine enablement for visitor discovery may be limited. " + builder.toString());
          LoggingService.logException("oracle.eclipse.tools.webtier.common.services", e);
        }
      }
    }

    /**
     * @see IDiscoveryParticipant#startDiscovery(IDiscoveryContext)
     */
    public synchronized void startDiscovery(IDiscoveryContext context) {
        // Each run replaces the previous wrapper, so the context that visitors receive always
        // belongs to the latest startDiscovery.
        this.context = new StructuredDocumentDiscoveryContextImpl(context);
        if (visitors == null) {
            initVisitors(this.context.getProject());
        }
        for (IStructuredModelDiscoveryVisitor visitor : visitors) {
            visitor.startDiscovery(this.context, null);
        }
    }

    /**
     * @see IDiscoveryParticipant#discover(IResourceDiscoveryContext, IProgressMonitor)
     */
    public void discover(IResourceDiscoveryContext resourceContext, IProgressMonitor monitor) {
        // Work is counted as one unit per visitor, but done() is always called on every exit path,
        // including the early returns.
        ProgressMonitorUtil.beginTask(monitor, visitors.size());
        if (context == null) {
            throw new IllegalStateException("Must call startDiscovery() before discover().");
        }
        // Built with the lazy constructor, so no model is loaded until getVisitableModel is first
        // called below, after the cheap checks.
        IStructuredDocumentResourceDiscoveryContext contextWrapper = new StructuredDocumentResourceDiscoveryContext(resourceContext);

        IResource resource = contextWrapper.getResource();
        // Only accessible files go on; folders, projects, missing or closed resources end here
        // without any visitor being told.
        if (resource == null || !resource.isAccessible() || resource.getType() != IResource.FILE) {
            ProgressMonitorUtil.done(monitor);
            return;
        }

        // Filtering by match before loading the model means a file no visitor wants is never
        // parsed.
        Set<IStructuredModelDiscoveryVisitor> applicableVisitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors.size());
        for (IStructuredModelDiscoveryVisitor visitor : visitors) {
            if (visitor.match(contextWrapper)) {
                applicableVisitors.add(visitor);
            }
        }
        if (applicableVisitors.isEmpty()){
            ProgressMonitorUtil.done(monitor);
            return;
        }
        IVisitableDOMModel model = null;
        try {
            // t is reset after the model load below, so the second trace line measures only the
            // visiting, not the load.
            long t = 0;
            if(TraceOptions.APPXRAY_PERF){
                t=System.nanoTime();
            }

            // Returns null when the load failed (the error has already been logged), in which case
            // no visitor gets beginResource or endResource.
            model = contextWrapper.getVisitableModel();
            if(TraceOptions.APPXRAY_PERF && model != null){
                TraceOptions.log("StructuredModelDiscoveryParticipant get structured model (" + resource.getName() + ") time ns, " + ((System.nanoTime() - t)));
                t = System.nanoTime();
            }
            
            if (model != null) {
                for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
                    // All beginResource calls finish before the walk starts, and all endResource
                    // calls run after it ends, so visitors see the three phases in strict order.
                    visitor.beginResource(contextWrapper, monitor);
                }
                model.accept(new Visitor(applicableVisitors));
                for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
                    visitor.endResource(contextWrapper, monitor);
                }
                
                if(TraceOptions.APPXRAY_PERF){
                    TraceOptions.log("StructuredModelDiscoveryParticipant process the model (" + resource.getName() + ") time ns, " + ((System.nanoTime() - t)));
                }
            }
        } finally {
            if (model != null) {
                // The model is disposed here directly rather than through the wrapper, and the
                // finally block makes sure this happens even when a visitor throws.
                model.dispose();
            }
            ProgressMonitorUtil.done(monitor);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see IDiscoveryParticipant#discoverFromExistingModel(IResourceDiscoveryContext, IVisitableDOMModel)
     */
    public void discoverFromExistingModel(IResourceDiscoveryContext resourceContext, IVisitableDOMModel model) {
        if (context == null) {
            throw new IllegalStateException("Must call startDiscovery() before discoverFromExistingModel().");
        }
        // This constructor marks the model as owned by the caller, so nothing in this method
        // disposes it.
        IStructuredDocumentResourceDiscoveryContext contextWrapper = new StructuredDocumentResourceDiscoveryContext(resourceContext, model);

        IResource resource = contextWrapper.getResource();
        if (resource == null || !resource.isAccessible() || resource.getType() != IResource.FILE) {
            return;
        }

        Set<IStructuredModelDiscoveryVisitor> applicableVisitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors.size());
        for (IStructuredModelDiscoveryVisitor visitor : visitors) {
            if (visitor.match(contextWrapper)) {
                applicableVisitors.add(visitor);
            }
        }
        if (applicableVisitors.isEmpty()){
            return;
        }
        
        // A null model still passes the resource and match checks above but then produces no
        // callbacks.
        if (model != null) {
            for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
                // No progress monitor is available on this path, so visitors get null.
                visitor.beginResource(contextWrapper, null);
            }
            model.accept(new Visitor(applicableVisitors));
            for (IStructuredModelDiscoveryVisitor visitor : applicableVisitors) {
                visitor.endResource(contextWrapper, null);
            }
        }
   }

    /**
     * @see IDiscoveryParticipant#stopDiscovery().
     */
    public IStatus stopDiscovery() {
        // The MultiStatus starts as OK with an empty message; each merge lifts its severity to the
        // worst child status, so all-null results return a plain OK.
        MultiStatus status = new MultiStatus("oracle.eclipse.tools.webtier.common.services", 0, "", null);
        for (IStructuredModelDiscoveryVisitor visitor : visitors) {
            IStatus partStatus = visitor.stopDiscovery(null);
            if (partStatus != null) {
                status.merge(partStatus);
            }
        }
        return status;
    }

    /**
     * Holds per-walk state (the pruning stack and the top-level visitor set), so a new instance is
     * made for each model.
     */
    private static class Visitor implements IStructuredXMLModelVisitor {
        public Visitor(Set<IStructuredModelDiscoveryVisitor> visitors) {
            // Copied because visit(IDOMDocument) removes entries; the caller's applicableVisitors
            // set stays whole, so decliners still get endResource.
            this.visitors = new LinkedHashSet<IStructuredModelDiscoveryVisitor>(visitors);
        }

        public boolean visit(IDOMNode node) {
            // Each public overload first finds the visitors that accepted this node's parent, then
            // lets only those see this node.
            return visit(node, getParentVisitors(node));
        }

        public boolean visit(IDOMAttr attribute) {
            return visit(attribute, getParentVisitors(attribute));
        }

        public boolean visit(IDOMElement element) {
            return visit(element, getParentVisitors(element));
        }

        /*
         * Since a Document node cannot be filtered (because it is always part of the structured document), this
         * method drops the visitors that decline the document so they are not invoked again.
         */
        public boolean visit(IDOMDocument document) {
            // Visitors removed here drop out of the top-level set that getVisitors returns for
            // every child of the document, and so are never called again in this walk.
            boolean result = false;
            Iterator<IStructuredModelDiscoveryVisitor> visitorIterator = visitors.iterator();
            while (visitorIterator.hasNext()) {
                IStructuredModelDiscoveryVisitor visitor = visitorIterator.next();
                if (visitor.visit(document)) {
                    result = true;
                } else {
                    visitorIterator.remove();
                }
            }
            return result;
        }

        /**
         * The instanceof chain sends each visitor to its most specific visit overload, since the
         * public entry points all reach here with the wider IDOMNode type.
         */
        private boolean visit(IDOMNode node, Set<? extends IStructuredXMLModelVisitor> parentVisitors) {
            Set<IStructuredXMLModelVisitor> childVisitors = new LinkedHashSet<IStructuredXMLModelVisitor>();
            if (node instanceof IDOMElement) {
                IDOMElement element = (IDOMElement) node;
                for (IStructuredXMLModelVisitor visitor : parentVisitors) {
                    if (visitor.visit(element)) {
                        childVisitors.add(visitor);
                    }
                }
            } else if (node instanceof IDOMAttr) {
                IDOMAttr attr = (IDOMAttr) node;
                for (IStructuredXMLModelVisitor visitor : parentVisitors) {
                    if (visitor.visit(attr)) {
                        childVisitors.add(visitor);
                    }
                }
            } else {
                for (IStructuredXMLModelVisitor visitor : parentVisitors) {
                    if (visitor.visit(node)) {
                        childVisitors.add(visitor);
                    }
                }
            }
            // Every rejected node shares one immutable empty set instead of keeping its own empty
            // set.
            if (childVisitors.isEmpty()) {
                childVisitors = Collections.emptySet();
            }
            // The node is pushed even when no visitor accepted it, and the false return then tells
            // the model not to descend into it.
            stack.push(new StackNode(node, childVisitors));
            return !childVisitors.isEmpty();
        }

        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMNode node) {
            // For children of the document node this finds nothing on the stack, because documents
            // are never pushed, so the top-level visitors apply.
            return getVisitors((IDOMNode) node.getParentNode());
        }

        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMAttr attr) {
            // An attribute's owner element is used because, in the DOM, an attribute's parent node
            // is null.
            IDOMNode parentNode = (IDOMNode) attr.getOwnerElement();
            return getVisitors(parentNode);
        }

        private Set<? extends IStructuredXMLModelVisitor> getVisitors(IDOMNode node) {
            // Entries for earlier siblings and their finished subtrees are popped until the parent
            // is on top. Example: after <a> and its child <b> are pushed, a second child <c> of
            // <a> pops <b> and gets <a>'s visitors.
            while (!stack.isEmpty() && !node.equals(stack.peek().getNode())) {
                stack.pop();
            }
            // An empty stack means the parent is the document or lies outside the tracked path, so
            // the top-level visitors apply.
            if (stack.isEmpty()) {
                return visitors;
            } else {
                return stack.peek().getVisitors();
            }
        }
        /**
         * Holds the path from the outermost element visited down to the most recently visited
         * node, each entry paired with the visitors that accepted that node.
         */
        private Stack<StackNode> stack = new Stack<StackNode>();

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

        private final Set<IStructuredModelDiscoveryVisitor> visitors;
    }

    /**
     * Lets the extension registry create the participant through the private constructor.
     */
    public static class FACTORY implements org.eclipse.core.runtime.IExecutableExtensionFactory {
        /** Registered as the participant class: hands out the participant. */
        public Object create() {
            return getParticipant();
        }

        public static IDiscoveryParticipant getParticipant() {
            // Every call reads the builders again and returns a new participant, whose visitors
            // are built separately on first use.
            return new StructuredModelDiscoveryParticipant(StructuredModelVisitorExtensionReader.getParticipantBuilders());
        }
    }
}
