/*
 * Gathers dependency information from structured XML/DOM models by fanning each collection call
 * out to a set of pluggable visitors built from extension-contributed builders. The visitor set is
 * built lazily on the first call to getDependentResources or startCollecting, then cached for the
 * participant's lifetime. A collection run follows the order startCollecting, then collect once
 * per resource, then stopCollecting, with startCollecting storing the shared context that collect
 * needs. For each file, collect keeps the visitors whose match accepts it, loads the model once,
 * and walks it with the inner Visitor. That Visitor passes each DOM node only to the visitors that
 * accepted the node's parent. All public methods are synchronized, so one run cannot interleave
 * with another on the same participant.
 */
package oracle.eclipse.tools.application.common.services.collection.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

import oracle.eclipse.tools.application.common.services.TraceOptions;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentResourceCollectionContext;
import oracle.eclipse.tools.application.common.services.collection.IStructuredModelCollectionVisitor;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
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
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;

/**
 * Collection participant that is responsible for processing a structured model
 * and contributing information to the CollectionContext.
 *
 * @see StructuredModelVisitorExtensionReader for visitor lookup
 *
 */
public class StructuredModelCollectionParticipant implements ICollectionParticipant {
    /**
     * Builders come from FACTORY, one per modelVisitor contribution; they are only read here,
     * never changed.
     */
    private final Set<StructuredModelCollectionVisitorBuilder> builders;
    /**
     * Null until initVisitors runs; after that it is reused unchanged, even when a later call
     * passes a different project.
     */
    private Set<IStructuredModelCollectionVisitor> visitors;
    /**
     * Replaced on every startCollecting; collect refuses to run while it is still null.
     */
    private StructuredDocumentCollectionContextImpl context = null;

    /**
     * Instances are created only through FACTORY, which supplies the builder set read from the
     * extension registry.
     */
    private StructuredModelCollectionParticipant(final Set<StructuredModelCollectionVisitorBuilder> builders) {
        this.builders = builders;
    }

    // CollectionParticipant

    public synchronized Set<IResource> getDependentResources(final IProject project, final Set<IResource> changedResources,
                                                             final IProgressMonitor monitor) {
        // A cancelled monitor yields an empty set rather than partial results; the same applies to
        // the check inside the loop.
        if ((monitor != null) && monitor.isCanceled()) {
            return Collections.emptySet();
        }

        if (this.visitors == null) {
            this.initVisitors(project);
        }

        final Set<IResource> dependentResources = new LinkedHashSet<>();
        for (final IStructuredModelCollectionVisitor visitor: this.visitors) {
            if ((monitor != null) && monitor.isCanceled()) {
                return Collections.emptySet();
            }
            // The LinkedHashSet unions every visitor's answer, keeps the first-seen order and
            // drops resources reported by more than one visitor.
            dependentResources.addAll(visitor.getDependentResources(changedResources, monitor));
        }
        return dependentResources;
    }

    /**
     * A builder whose enablement check throws is logged and skipped, so collection continues with
     * the remaining visitors. A builder that returns null from build() adds nothing to the set.
     */
    private void initVisitors(final IProject project) {
        // Enablement is judged against the project of the first call only, because the result is
        // cached in the visitors field.
        this.visitors = new LinkedHashSet<>(this.builders.size());
        for (final StructuredModelCollectionVisitorBuilder builder: this.builders) {
            try {
                // Only visitors that are enabled for this project
                // are added to the participant list.
                if (builder.isEnabledFor(project)) {
                    final IStructuredModelCollectionVisitor visitor = builder.build();
                    if (visitor != null) {
                        this.visitors.add(visitor);
                    }
                }
            }
            catch (final CoreException e) {
                LoggingService.logError("oracle.eclipse.tools.application.common.services", "Unable to determine enablement for visitor collection may be limited. " + builder.toString());
                LoggingService.logException("oracle.eclipse.tools.application.common.services", e);
            }
        }
    }

    /**
     * Each run gets a fresh context wrapper, and every enabled visitor is handed that same
     * instance before any collect call.
     */
    public synchronized void startCollecting(final CollectionContext collectionContext, final IProgressMonitor monitor) {
        if ((monitor != null) && monitor.isCanceled()) {
            return;
        }

        this.context = new StructuredDocumentCollectionContextImpl(collectionContext);

        if (this.visitors == null) {
            this.initVisitors(this.context.getProject());
        }

        for (final IStructuredModelCollectionVisitor visitor: this.visitors) {
            if ((monitor != null) && monitor.isCanceled()) {
                return;
            }
            visitor.startCollecting(this.context, monitor);
        }
    }

    /**
     * Runs three phases per file: pick visitors by match, call beginResource on each, walk the
     * model once for all of them, then call endResource. Cancellation between phases returns
     * early.
     */
    public synchronized void collect(final IResourceCollectionContext resourceContext, final IProgressMonitor monitor) {
        if ((monitor != null) && monitor.isCanceled()) {
            return;
        }

        // The monitor is sized by the visitor count before the state check.
        ProgressMonitorUtil.beginTask(monitor, this.visitors.size());

        if (this.context == null) {
            throw new IllegalStateException("Must call startCollecting() before collect().");
        }

        final IStructuredDocumentResourceCollectionContext contextWrapper = new StructuredDocumentResourceCollectionContext(resourceContext);
        final IResource resource = contextWrapper.getResource();
        // Only existing, accessible files are modelled; folders, projects and missing resources
        // finish the monitor and return.
        if ((resource == null) || !resource.isAccessible() || (resource.getType() != IResource.FILE)) {
            ProgressMonitorUtil.done(monitor);
            return;
        }

        // Ask the visitors if they want to process the file.
        final Set<IStructuredModelCollectionVisitor> applicableVisitors = new LinkedHashSet<>(this.visitors.size());
        for (final IStructuredModelCollectionVisitor visitor: this.visitors) {
            if ((monitor != null) && monitor.isCanceled()) {
                return;
            }
            // Matching happens before the model is loaded, so a file that no visitor wants is
            // never parsed.
            if (visitor.match(contextWrapper)) {
                applicableVisitors.add(visitor);
            }
        }

        if (applicableVisitors.isEmpty()) {
            ProgressMonitorUtil.done(monitor);
            return;
        }

        IVisitableDOMModel model = null;
        try {
            long timestamp = 0;
            if(TraceOptions.APPXRAY_PERF)
            {
                timestamp = System.nanoTime();
            }

            model = contextWrapper.getVisitableModel();

            if(TraceOptions.APPXRAY_PERF && model != null)
            {
                TraceOptions.log("StructuredModelCollectionParticipant get structured model (" + resource.getName() + ") time ns, " + (System.nanoTime() - timestamp));
                timestamp = System.nanoTime();
            }

            if (model != null) {
                for (final IStructuredModelCollectionVisitor visitor: applicableVisitors) {
                    if ((monitor != null) && monitor.isCanceled()) {
                        return;
                    }
                    visitor.beginResource(contextWrapper, monitor);
                }
                // A single walk serves every applicable visitor. The Visitor wrapper takes its own
                // copy of the set, so its pruning does not affect applicableVisitors, which
                // endResource still iterates in full.
                model.accept(new Visitor(applicableVisitors), null, monitor);

                for (final IStructuredModelCollectionVisitor visitor: applicableVisitors) {
                    if ((monitor != null) && monitor.isCanceled()) {
                        return;
                    }
                    visitor.endResource(contextWrapper, monitor);
                }

                if(TraceOptions.APPXRAY_PERF)
                {
                    TraceOptions.log("StructuredModelCollectionParticipant process the model (" + resource.getName() + ") time ns, " + (System.nanoTime() - timestamp));
                }
            }
        }
        finally {
            // The model is disposed on every exit, including early cancel returns and exceptions
            // thrown by visitors.
            if (model != null) {
                model.dispose();
            }
            ProgressMonitorUtil.done(monitor);
        }
    }

    public synchronized IStatus stopCollecting(final IProgressMonitor monitor) {
        if ((monitor != null) && monitor.isCanceled()) {
            return Status.CANCEL_STATUS;
        }

        // Starts as OK with no children; merge raises the combined severity to the worst child
        // status, so one failing visitor makes the whole result report it.
        final MultiStatus status = new MultiStatus("oracle.eclipse.tools.application.common.services", IStatus.OK, "", null);
        for (final IStructuredModelCollectionVisitor visitor: this.visitors) {
            if ((monitor != null) && monitor.isCanceled()) {
                return Status.CANCEL_STATUS;
            }

            final IStatus partStatus = visitor.stopCollecting(monitor);
            // A visitor returning null is treated as having nothing to report.
            if (partStatus != null) {
                status.merge(partStatus);
            }
        }
        return status;
    }

    // ---

    /**
     * Visits the model and selectively calls the visit methods in the
     * visitors. Only visitors that return true are
     * propagated to the children of the node.
     *
     */
    private static class Visitor implements IStructuredXMLModelVisitor {
        private final Set<IStructuredModelCollectionVisitor> visitors;

        public Visitor(final Set<IStructuredModelCollectionVisitor> visitors) {
            // Copy in order to allow visitors to be removed.
            this.visitors = new LinkedHashSet<>(visitors);
        }

        /**
         * Each typed visit first finds the visitors that accepted the parent node, then offers
         * this node only to them.
         */
        @Override
        public boolean visit(final IDOMNode node) {
            return this.visit(node, this.getParentVisitors(node));
        }

        @Override
        public boolean visit(final IDOMAttr attribute) {
            return this.visit(attribute, this.getParentVisitors(attribute));
        }

        @Override
        public boolean visit(final IDOMElement element) {
            return this.visit(element, this.getParentVisitors(element));
        }

        @Override
        public boolean visit(final IDOMDocument document) {
            // Becomes true as soon as one visitor accepts the document; visitors that decline are
            // removed for the rest of the walk.
            boolean result = false;

            for (final Iterator<IStructuredModelCollectionVisitor> visitorIterator = this.visitors.iterator(); visitorIterator.hasNext();) {
                final IStructuredModelCollectionVisitor visitor = visitorIterator.next();
                if (!visitor.visit(document)) {
                    // Skip this visitor for the rest of the document.
                    visitorIterator.remove();
                }
                else {
                    result = true;
                }
            }
            return result;
        }

        /**
         * Offers the node to each parent visitor through the most specific visit overload and
         * records the ones that accept it as the visitors for this node's children. Example: with
         * parent visitors {A, B}, if A accepts the element and B declines, the pair (element, {A})
         * is pushed and true is returned.
         */
        private boolean visit(final IDOMNode node, final Set<? extends IStructuredXMLModelVisitor> parentVisitors) {
            Set<IStructuredXMLModelVisitor> childVisitors = new LinkedHashSet<>();

            if (node instanceof IDOMElement) {
                final IDOMElement element = (IDOMElement)node;
                for (final IStructuredXMLModelVisitor visitor: parentVisitors) {
                    if (visitor.visit(element)) {
                        childVisitors.add(visitor);
                    }
                }
            }
            else if (node instanceof IDOMAttr) {
                final IDOMAttr attr = (IDOMAttr)node;
                for (final IStructuredXMLModelVisitor visitor: parentVisitors) {
                    if (visitor.visit(attr)) {
                        childVisitors.add(visitor);
                    }
                }
            }
            else {
                for (final IStructuredXMLModelVisitor visitor: parentVisitors) {
                    if (visitor.visit(node)) {
                        childVisitors.add(visitor);
                    }
                }
            }
            if (childVisitors.isEmpty()) {
                // Swaps the empty LinkedHashSet for the shared immutable empty set before it is
                // stored on the stack.
                childVisitors = Collections.emptySet();
            }
            // Every visited node is pushed, even with no accepting visitors, so that later lookups
            // can find it as a parent.
            this.stack.push(new StackNode(node, childVisitors));
            return !childVisitors.isEmpty();
        }

        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(final IDOMNode node) {
            // For an element or other node, the DOM parent node serves as the key into the stack.
            return this.getVisitors((IDOMNode)node.getParentNode());
        }

        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(final IDOMAttr attr) {
            // An attribute has no DOM parent, so its owner element stands in as the parent.
            final IDOMNode parentNode = (IDOMNode)attr.getOwnerElement();
            return this.getVisitors(parentNode);
        }

        private Set<? extends IStructuredXMLModelVisitor> getVisitors(final IDOMNode node) {
            // Pops entries until the top is the given parent; entries above it belong to subtrees
            // that are already finished. Example: after walking the first child C1 of element R,
            // the stack holds R then C1. For sibling C2, whose parent is R, C1 is popped and R's
            // visitors are used.
            while (!this.stack.isEmpty() && (node != null) && !node.equals(this.stack.peek().getNode())) {
                this.stack.pop();
            }

            if (this.stack.isEmpty()) {
                // The stack empties when the parent was never pushed, such as the document node,
                // which visit(IDOMDocument) does not push. Those nodes get the visitors that
                // survived the document visit.
                return this.visitors;
            }
            return this.stack.peek().getVisitors();
        }

        /**
         * Holds one entry per node on the path from the current top-level node down to the last
         * visited node, each paired with the visitors that accepted it.
         */
        private Stack<StackNode> stack = new Stack<>();

        private static class StackNode {
            private final IDOMNode node;
            private final Set<IStructuredXMLModelVisitor> visitors;

            public StackNode(final IDOMNode node, final Set<IStructuredXMLModelVisitor> visitors) {
                this.node = node;
                this.visitors = visitors;
            }

            public IDOMNode getNode() {
                return this.node;
            }

            public Set<IStructuredXMLModelVisitor> getVisitors() {
                return this.visitors;
            }
        }
    }

    // ---

    public static class FACTORY implements org.eclipse.core.runtime.IExecutableExtensionFactory {
        /** Registered as the participant class: hands out the participant. */
        public Object create() {
            // Each create call returns a new participant; all of them share the same static
            // builder set.
            return getParticipant();
        }

        public static ICollectionParticipant getParticipant() {
            return new StructuredModelCollectionParticipant(StructuredModelVisitorExtensionReader.getParticipantBuilders());
        }
    }
}
