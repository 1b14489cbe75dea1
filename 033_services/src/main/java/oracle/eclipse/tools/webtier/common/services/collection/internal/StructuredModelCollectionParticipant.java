/*
 * Runs pluggable visitors over the DOM of each structured file during dependency collection.
 * Visitors are built once per participant from the builders enabled for the project, on the first
 * call to getDependentResources or startCollecting. startCollecting wraps the collection context
 * and hands it to each visitor, collect walks one resource's model with the visitors that match
 * it, and stopCollecting merges their statuses, so startCollecting must come before collect.
 * During the walk a stack tracks which visitors accepted each node, and only those are offered
 * that node's children and attributes.
 */
package oracle.eclipse.tools.webtier.common.services.collection.internal;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.Stack;

import oracle.eclipse.tools.common.services.dependency.artifact.collection.CollectionContext;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.ICollectionParticipant;
import oracle.eclipse.tools.common.services.dependency.artifact.collection.IResourceCollectionContext;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IStructuredXMLModelVisitor;
import oracle.eclipse.tools.common.services.dependency.structuredmodel.IVisitableDOMModel;
import oracle.eclipse.tools.common.util.ProgressMonitorUtil;
import oracle.eclipse.tools.common.util.logging.LoggingService;
import oracle.eclipse.tools.webtier.common.services.TraceOptions;
import oracle.eclipse.tools.webtier.common.services.collection.IStructuredDocumentResourceCollectionContext;
import oracle.eclipse.tools.webtier.common.services.collection.IStructuredModelCollectionVisitor;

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

public class StructuredModelCollectionParticipant
        implements
            ICollectionParticipant {
    /**
     * Builders read from extensions by FACTORY; each may contribute one visitor.
     */
    private final Set<StructuredModelCollectionVisitorBuilder> builders;
    /**
     * Null until first needed, then built once and reused, so enablement is decided for the
     * project seen on that first call.
     */
    private Set<IStructuredModelCollectionVisitor> visitors;
    /**
     * Set by startCollecting and replaced on each call; collect throws without it.
     */
    private StructuredDocumentCollectionContextImpl context = null;

    /**
     * Called only from FACTORY within this class.
     */
    private StructuredModelCollectionParticipant(
            Set<StructuredModelCollectionVisitorBuilder> builders) {
        this.builders = builders;
    }

    /**
     * Unions the dependent resources every visitor reports, in visitor order, with duplicates
     * removed; builds the visitors first if none exist yet.
     */
    public synchronized Set<IResource> getDependentResources(IProject project,
            Set<IResource> changedResources) {
        if (visitors == null) {
            initVisitors(project);
        }
        Set<IResource> dependentResources = new LinkedHashSet<IResource>();
        for (IStructuredModelCollectionVisitor visitor : visitors) {
            dependentResources.addAll(visitor.getDependentResources(changedResources));
        }

        return dependentResources;
    }

    /**
     * A builder is skipped when it is not enabled for the project, when it builds null, or when
     * its enablement check throws; the throw is logged and the loop goes on with the next builder.
     */
    private void initVisitors(IProject project) {
        visitors = new LinkedHashSet<IStructuredModelCollectionVisitor>(builders.size());
        for (StructuredModelCollectionVisitorBuilder builder : builders) {
            try {
                if (builder.isEnabledFor(project)) {
                    @SuppressWarnings("restriction")
                    IStructuredModelCollectionVisitor visitor = builder.build();
                    if (visitor != null) {
                        visitors.add(visitor);
                    }
                }
            }
            catch (CoreException e) {
                LoggingService.logError("oracle.eclipse.tools.webtier.common.services",
                        "Unable to determine enablement for visitor collection may be limited. "
                                + builder.toString());
                LoggingService.logException("oracle.eclipse.tools.webtier.common.services",
                        e);
            }
        }
    }

    /**
     * Wraps the context once so all visitors share the same wrapper, then passes it to each
     * visitor in set order.
     */
    public synchronized void startCollecting(CollectionContext aContext) {
        context = new StructuredDocumentCollectionContextImpl(aContext);
        if (visitors == null) {
            initVisitors(context.getProject());
        }
        for (IStructuredModelCollectionVisitor visitor : visitors) {
            visitor.startCollecting(context);
        }
    }

    /**
     * Walks one resource: picks the matching visitors, loads the model only if any match, calls
     * beginResource on all of them, walks the tree, then endResource on all of them. Once the
     * resource checks pass, the finally block disposes the model and finishes the monitor even if
     * a visitor throws.
     */
    public void collect(IResourceCollectionContext resourceContext, IProgressMonitor monitor) {
        ProgressMonitorUtil.beginTask(monitor, visitors.size());
        if (context == null) {
            throw new IllegalStateException(
                    "Must call startCollecting() before collect().");
        }
        IStructuredDocumentResourceCollectionContext contextWrapper =
                new StructuredDocumentResourceCollectionContext(
                        resourceContext);
        IResource resource = contextWrapper.getResource();
        // Missing, inaccessible and non-file resources are skipped silently.
        if ((resource == null) || !resource.isAccessible()
                || (resource.getType() != IResource.FILE)) {
            ProgressMonitorUtil.done(monitor);
            return;
        }

        // Matching is checked against the wrapper before any model exists; the set keeps visitor
        // order.
        Set<IStructuredModelCollectionVisitor> applicableVisitors =
                new LinkedHashSet<IStructuredModelCollectionVisitor>(visitors.size());
        for (IStructuredModelCollectionVisitor visitor : visitors) {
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
            if (TraceOptions.APPXRAY_PERF) {
                timestamp = System.nanoTime();
            }
            // The model is loaded only after at least one visitor matched, which avoids parsing
            // files nobody wants.
            model = contextWrapper.getVisitableModel();
            if (TraceOptions.APPXRAY_PERF && model != null) {
                TraceOptions.log("StructuredModelCollectionParticipant get structured model ("
                        + resource.getName() + ") time ns, " + (System.nanoTime() - timestamp));
                timestamp = System.nanoTime();
            }
            // A null model means the load failed, and then no visitor gets beginResource or
            // endResource for this file.
            if (model != null) {
                for (IStructuredModelCollectionVisitor visitor : applicableVisitors) {
                    visitor.beginResource(contextWrapper);
                }
                model.accept(new Visitor(applicableVisitors));
                for (IStructuredModelCollectionVisitor visitor : applicableVisitors) {
                    visitor.endResource(contextWrapper);
                }
                if (TraceOptions.APPXRAY_PERF) {
                    TraceOptions.log("StructuredModelCollectionParticipant process the model ("
                            + resource.getName() + ") time ns, " + (System.nanoTime() - timestamp));
                }
            }
        }
        finally {
            // Disposes the model the wrapper cached; the wrapper is not used after this call.
            if (model != null) {
                model.dispose();
            }
            ProgressMonitorUtil.done(monitor);
        }
    }

    /**
     * Merges each non-null visitor status into one MultiStatus; with no visitors or only null
     * statuses the result is an empty status of severity OK.
     */
    public IStatus stopCollecting() {
        MultiStatus status =
                new MultiStatus(
                        "oracle.eclipse.tools.webtier.common.services", 0, "",
                        null);
        for (IStructuredModelCollectionVisitor visitor : visitors) {
            IStatus partStatus = visitor.stopCollecting();
            if (partStatus != null) {
                status.merge(partStatus);
            }
        }
        return status;
    }

    /**
     * Drives the matched visitors over one model and records, per node, which visitors accepted it
     * and so receive its children.
     */
    @SuppressWarnings("restriction")
    private static class Visitor implements IStructuredXMLModelVisitor {
        private final Set<IStructuredModelCollectionVisitor> visitors;

        public Visitor(Set<IStructuredModelCollectionVisitor> visitors) {
            // Copied so that visit(IDOMDocument) can remove visitors without changing the caller's
            // set.
            this.visitors = new LinkedHashSet<IStructuredModelCollectionVisitor>(visitors);
        }

        @Override
        public boolean visit(IDOMNode node) {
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

        @Override
        public boolean visit(IDOMDocument document) {
            // Drop visitors that reject the document; descend only if any remain.
            boolean result = false;
            // Removal goes through the iterator to avoid a ConcurrentModificationException; the
            // visitors left become the set used for nodes whose parent is not on the stack.
            Iterator<IStructuredModelCollectionVisitor> visitorIterator = visitors.iterator();
            while (visitorIterator.hasNext()) {
                IStructuredModelCollectionVisitor visitor = visitorIterator.next();
                if (!visitor.visit(document)) {
                    visitorIterator.remove();
                    continue;
                }
                result = true;
            }
            return result;
        }

        /**
         * Offers the node to each parent visitor through the overload for its type and keeps those
         * that return true as the set for its children. Example: parent set {A, B}, A accepts and
         * B declines, so the entry (node, {A}) is pushed and true returned; if both decline, an
         * entry with an empty set is pushed and false returned.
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
            }
            else if (node instanceof IDOMAttr) {
                IDOMAttr attr = (IDOMAttr) node;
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

            if (childVisitors.isEmpty()) {
                childVisitors = Collections.emptySet();
            }
            // Pushed even when empty; entries left behind by earlier siblings are popped later in
            // getVisitors.
            stack.push(new StackNode(node, childVisitors));
            return !childVisitors.isEmpty();
        }

        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMNode node) {
            return getVisitors((IDOMNode) node.getParentNode());
        }

        /**
         * An attribute's parent is its owner element, because DOM getParentNode returns null for
         * attributes.
         */
        private Set<? extends IStructuredXMLModelVisitor> getParentVisitors(IDOMAttr attr) {
            IDOMNode parentNode = (IDOMNode) attr.getOwnerElement();
            return getVisitors(parentNode);
        }

        /**
         * Pops entries until the top holds the given node and returns that entry's set; entries
         * above it were pushed after it. If the node is not on the stack, as for children of the
         * document, which is never pushed, the stack empties and the document-level set is
         * returned. Example: stack html, head, title and a body whose parent is html pops title
         * and head and returns html's set.
         */
        private Set<? extends IStructuredXMLModelVisitor> getVisitors(IDOMNode node) {
            while (!stack.isEmpty() && !node.equals(stack.peek().getNode())) {
                stack.pop();
            }
            if (stack.isEmpty()) {
                return visitors;
            }
            return stack.peek().getVisitors();
        }

        /**
         * Stack for one walk, pairing each visited node with the visitors its children receive.
         */
        private Stack<StackNode> stack = new Stack<StackNode>();

        private static class StackNode {
            private final IDOMNode node;
            private final Set<IStructuredXMLModelVisitor> visitors;

            public StackNode(IDOMNode node, Set<IStructuredXMLModelVisitor> visitors) {
                this.node = node;
                this.visitors = visitors;
            }

            /**
             * @return the node
             */
            public IDOMNode getNode() {
                return node;
            }

            /**
             * @return the visitors
             */
            public Set<IStructuredXMLModelVisitor> getVisitors() {
                return visitors;
            }
        }
    }

    /**
     * Extension factory: each create builds a new participant from freshly read builders, so
     * separate participants share no visitors or context.
     */
    public static class FACTORY implements org.eclipse.core.runtime.IExecutableExtensionFactory {
        /** Registered as the participant class: hands out the participant. */
        public Object create() {
            return getParticipant();
        }

        public static ICollectionParticipant getParticipant() {
            return new StructuredModelCollectionParticipant(
                    StructuredModelVisitorExtensionReader.getParticipantBuilders());
        }
    }
}
