/*
 * Indexes an ADF page definition document into the dependency collection. It records an artifact
 * for the file and child artifacts for task-flow and search-region executables, iterators and
 * bindings. It also records references from those artifacts to data-control usages, iterators,
 * task-flow ids and Java types. collectDocument runs the steps in a fixed order and creates the
 * page-definition artifact first, because every later artifact or reference is parented on it or
 * owned by it. The XPath queries resolve their ns and ns2 prefixes through getNamespaceContext.
 * After collection, a workspace job touches the view files linked to this page definition so they
 * get processed again.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlUsageIdArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMDataControlUsageIdArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefBindingArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefSearchRegionArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefTaskflowArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFPageDefinitionArtifact;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.variables.ValueReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceRuleFactory;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.core.runtime.jobs.MultiRule;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ADFMPageDefinitionCollector extends AbstractXpathCollector {

    /**
     * Bound to the "ns" prefix in getNamespaceContext, so every "ns:" step in the XPath queries
     * matches elements in this namespace.
     */
    private static final String ADF_PAGE_DEF_NAMESPACE = "http://xmlns.oracle.com/adfm/uimodel"; //$NON-NLS-1$
    /**
     * Passed to every artifact and reference this collector creates and returned by getID, so all
     * collected entries carry this collector's identifier.
     */
    public static final String ID = "adfm.pagedef"; //$NON-NLS-1$
    /**
     * Receives each iterator artifact built in collectIterators, keyed by its id attribute. A
     * repeated id replaces the earlier entry, and nothing in this class clears the map, so entries
     * last as long as the collector instance.
     */
    private Map<String, IArtifact> iteratorIdToArtifactMap = new HashMap<String, IArtifact>();

    @Override
    protected boolean collectDerivedResources() {
        return false;
    }

    @Override
    protected void collectDocument(final IDOMDocument document) {
        // Preconditions: the document, the collection context and the resource context must all be
        // present; a failed check throws before anything is added.
        Assert.isLegal(document != null, "Document must not be null");
        Assert.isNotNull(getCollectionContext(), "Collection context is null");
        Assert.isNotNull(getResourceContext(), "Resource context is null");

        // The resource context is expected to hold a file; any other resource type makes this cast
        // fail.
        final IFile adfmPageDefFile = (IFile) getResourceContext().getResource();

        // Add the pagedef itself as an artifact
        IPath pdPath = adfmPageDefFile.getProjectRelativePath()
                .removeFirstSegments(1).removeFileExtension();
        // The name comes from the project-relative path with its first folder and extension
        // removed, joined with dots: "adfmsrc/view/pageDefs/mainPageDef.xml" becomes
        // "view.pageDefs.mainPageDef".
        String name = pdPath.toString().replace('/', '.');
        // One file-level location, built without a node, serves as both location arguments of the
        // page-definition artifact.
        ResourceLocation loc = new ResourceLocation(adfmPageDefFile, null);
        ADFPageDefinitionArtifact pageDefArtifact =
            new ADFPageDefinitionArtifact(name,
                    getCollectionContext().ensureResourceArtifact(adfmPageDefFile),
                    loc, loc, ID);
        // Registered before any child, since the task-flow, search-region, iterator and binding
        // artifacts all take this artifact as their parent.
        getCollectionContext().addArtifact(pageDefArtifact, ID);

        // Collect any taskFlow executables
        NodeList taskFlowNodes =
            getNodes(document, "//ns:executables/ns2:taskFlow");
        if (taskFlowNodes != null) {
            for (int i = 0; i < taskFlowNodes.getLength(); i++) {
                Node elem = taskFlowNodes.item(i);
                if (elem instanceof IDOMElement) {
                    IDOMElement taskFlowElem = (IDOMElement) elem;
                    Node attr = taskFlowElem.getAttributeNode("id");
                    if (attr instanceof IDOMAttr) {
                        String id = ((IDOMAttr)attr).getValue();
                        // A taskFlow with an empty id yields neither an artifact nor a task-flow
                        // reference.
                        if (!id.isEmpty()) {
                            ResourceLocation idLoc =
                                getCollectionContext().getLocationOfNode(
                                    adfmPageDefFile, (IDOMNode) attr);
                            ADFMPageDefTaskflowArtifact taskFlowArtifact =
                                    new ADFMPageDefTaskflowArtifact(id,
                                            pageDefArtifact, idLoc, idLoc, ID);
                            getCollectionContext().addArtifact(taskFlowArtifact, ID);
                            // Find binding taskflowid
                            Node taskFlowIdAttr =
                                    taskFlowElem.getAttributeNode("taskFlowId");
                            if (taskFlowIdAttr instanceof IDOMAttr) {
                                collectTaskFlowReference(pageDefArtifact,
                                        adfmPageDefFile, (IDOMAttr)taskFlowIdAttr, id);
                            }
                        }
                    }
                }
            }
        }
        // Collect any searchRegion executables
        NodeList searchRegions =
                getNodes(document, "//ns:executables/ns:searchRegion");
        if (searchRegions != null) {
            for (int i = 0; i < searchRegions.getLength(); i++) {
                Node region = searchRegions.item(i);
                if (region instanceof IDOMElement) {
                    IDOMElement searchRegionElem = (IDOMElement) region;
                    Node id = searchRegionElem.getAttributeNode("id");
                    if (id instanceof IDOMAttr) {
                        String name1 = ((IDOMAttr) id).getValue();
                        if (!name1.isEmpty()) {
                            ResourceLocation idLoc =
                                    getCollectionContext().getLocationOfNode(
                                            adfmPageDefFile, (IDOMNode) id);
                            ADFMPageDefSearchRegionArtifact searchRegionArtifact =
                                    new ADFMPageDefSearchRegionArtifact(name1,
                                            pageDefArtifact, idLoc, idLoc, ID);
                            getCollectionContext().addArtifact(
                                    searchRegionArtifact, ID);
                        }
                    }
                }
            }
        }
        // Collect iterators
        collectIterators(document, pageDefArtifact, adfmPageDefFile);
        // Collect any methodActions, etc
        collectAllBindings(document, pageDefArtifact, adfmPageDefFile);

        // Now touch the view files associated with this result (if any)
        Set<IFile> viewFiles = ADFUtil.getViewFilesForPagedef(adfmPageDefFile);
        // Without linked view files no job is created, so the job's combined rule is never built
        // from an empty set, which would leave it null.
        if (viewFiles != null && viewFiles.size() > 0) {
            ViewFilesJob job = new ViewFilesJob(viewFiles);
            // Scheduling is asynchronous: the files are touched later on a job thread, after this
            // method has returned.
            job.schedule();
        }
    }

    /**
     * Collect iterators - in particular, collect the references to the datacontrols
     * they make use of:
     * <pre>
    <iterator Binds="Task" RangeSize="25" DataControl="TaskManagerDataControl" id="TaskIterator"/>
     </pre>
     *
     * @param document
     * @param pageDefArtifact
     * @param adfmPageDefFile
     */
    private void collectIterators(IDOMDocument document,
            ADFPageDefinitionArtifact pageDefArtifact, IFile adfmPageDefFile) {
        // Only the first executables element is scanned, and only its direct children; any further
        // executables element is ignored.
        NodeList execs = getNodes(document, "//ns:executables");
        if ((execs == null) || (execs.getLength() == 0)) {
            return;
        }
        NodeList childNodes = execs.item(0).getChildNodes();
        if ((childNodes == null) || (childNodes.getLength() == 0)) {
            return;
        }
        int len = childNodes.getLength();
        for (int i = 0; i < len; i++) {
            Node childNode = childNodes.item(i);
            if (childNode instanceof IDOMElement) {
                IDOMElement iterElem = (IDOMElement) childNode;
                String elemName = iterElem.getLocalName();
                // The suffix test is case-insensitive, so "iterator", "methodIterator" and
                // "accessorIterator" all qualify, while elements such as "taskFlow" or
                // "searchRegion" are skipped.
                if ((elemName == null) ||
                        !elemName.toLowerCase().endsWith("iterator")) {
                    continue;
                }

                // Unlike task flows, an empty id is not filtered here, so it produces an iterator
                // artifact with an empty name.
                IDOMAttr idAttr = (IDOMAttr) iterElem.getAttributeNode("id");
                if (idAttr == null) {
                    continue;
                }
                String id = idAttr.getValue();
                ResourceLocation loc =
                    getCollectionContext().getLocationOfNode(adfmPageDefFile, idAttr);
                ADFMPageDefIteratorIdArtifact iteratorIdArtifact =
                        new ADFMPageDefIteratorIdArtifact(id, pageDefArtifact, loc, loc,
                                ID);
                getCollectionContext().addArtifact(iteratorIdArtifact, ID);
                // Keyed by id, so two iterators sharing an id leave only the later artifact in the
                // map.
                iteratorIdToArtifactMap.put(id, iteratorIdArtifact);

                // Find DataControl attribute, which establishes
                // a reference to a DC usage ID
                IDOMAttr dataControlAttr = (IDOMAttr)iterElem.getAttributeNode("DataControl");
                // This continue also skips the BeanClass check below, so an iterator without a
                // DataControl attribute never gets a type reference.
                if (dataControlAttr == null) {
                    continue;
                }
                ResourceLocation refLoc =
                        getCollectionContext().getLocationOfNode(adfmPageDefFile,
                                dataControlAttr);
                String dataControlId = dataControlAttr.getValue();
                // The data-control usage id is resolved within the page definition's project, not
                // within the file itself.
                ADFMDataControlUsageIdArtifactLocator locator =
                        new ADFMDataControlUsageIdArtifactLocator(dataControlId, adfmPageDefFile.getProject());
                ADFMDataControlUsageIdArtifactReference reference =
                        new ADFMDataControlUsageIdArtifactReference(dataControlId,
                                adfmPageDefFile.getProject(), locator,
                                iteratorIdArtifact, refLoc, ID);
                // The reference is owned by the iterator artifact, so each iterator points at the
                // data-control usage it draws from.
                getCollectionContext().addReferencedArtifact(iteratorIdArtifact, reference, true,
                        (byte) 0);
                // collect the type associated with the iterator
                IDOMAttr beanClassAttr = (IDOMAttr)iterElem.getAttributeNode("BeanClass");
                if (beanClassAttr != null) {
                    addTypeReference(iteratorIdArtifact, adfmPageDefFile, beanClassAttr);
                }
            }
        }
    }

    /**
     * Add a reference from an artifact to a type, given the DOM attribute in the page
     * definition containing a class name. The reference goes to the first project of the
     * EAR in which the type is found, otherwise to the page definition's project.
     *
     * @param referentArtifact the artifact to associate the resulting reference with
     * @param adfmPageDefFile the page definition file containing the attribute
     * @param classAttr DOM attribute from the page definition
     */
    private void addTypeReference(IArtifact referentArtifact,
            IFile adfmPageDefFile, IDOMAttr classAttr) {
        // The attribute's raw value is used as the fully qualified class name, without trimming or
        // validation.
        String className = classAttr.getValue();
        ResourceLocation classLoc =
                getCollectionContext().getLocationOfNode(adfmPageDefFile, classAttr);
        // The candidate projects are the Java projects of the EAR that the page definition's
        // project belongs to.
        Set<IProject> projects = AdfCollectionHelper.getJavaProjectsBelongingToEar(adfmPageDefFile.getProject());

        // When the helper returns null, no type reference is added at all; an empty set instead
        // falls through to the page-project fallback below.
        if (projects != null) {
            boolean addRef = false;
            for (IProject p : projects) {
                IJavaProject javaProj = JavaCore.create(p);
                if (javaProj == null) {
                    continue;
                }
                try {
                    // An exception from creating or searching a project is swallowed by the catch
                    // below, and the loop moves on to the next project.
                    IType type = javaProj.findType(className);
                    if (type == null) {
                        continue;
                    }
                    getCollectionContext().addTypeReference(referentArtifact, p, className,
                            classLoc, false, ID);
                    addRef = true;
                    // The search stops at the first project that contains the type, so the set's
                    // iteration order decides which project gets the reference.
                    break;
                } catch (Exception ex) {
                    // ignore
                }
            }
            if (!addRef) {
                // the type was not found in any project; reference it from the page definition's project
                getCollectionContext().addTypeReference(referentArtifact, adfmPageDefFile.getProject(),
                        className, classLoc, false, ID);
            }
        }
    }

    /**
     * Collect all bindings in the page definition
     * @param document
     * @param adfmPageDefFile
     */
    private void collectAllBindings(IDOMDocument document,
            ADFPageDefinitionArtifact pageDefArtifact, IFile adfmPageDefFile) {
        NodeList bindingsNL =
                getNodes(document, "//ns:bindings");
        // A page definition without a bindings element gets no binding artifacts.
        if (bindingsNL == null || bindingsNL.getLength() <= 0) {
            return;
        }
        // Only the first bindings element's direct children are examined.
        NodeList bindingsChildNL = bindingsNL.item(0).getChildNodes();
        int len = bindingsChildNL.getLength();
        for (int i = 0; i < len; i++) {
            Node bindingChild = bindingsChildNL.item(i);
            if (bindingChild instanceof IDOMElement) {
                IDOMElement attrValuesElem = (IDOMElement) bindingChild;
                // Any child element with an id becomes a binding artifact, whatever its tag;
                // elements without an id are skipped along with their nested type references.
                IDOMAttr idAttr = (IDOMAttr) attrValuesElem.getAttributeNode("id");
                if (idAttr == null) {
                    continue;
                }
                ResourceLocation loc =
                        getCollectionContext().getLocationOfNode(adfmPageDefFile, idAttr);
                String id = idAttr.getValue();
                ADFMPageDefBindingArtifact bindingArtifact =
                        new ADFMPageDefBindingArtifact(id, pageDefArtifact, loc, loc, ID);
                getCollectionContext().addArtifact(bindingArtifact, ID);
                // collect the references to the iterator from within the binding
                collectReferencetoIteratorId(document, bindingArtifact, adfmPageDefFile,
                        (IDOMElement)bindingsChildNL.item(i));
                // collect the types of the tree's node definitions
                if (attrValuesElem.getLocalName().equals("tree")) {
                    // For tree bindings, each nodeDefinition child's DefName names a type, which
                    // is referenced from the binding artifact.
                    NodeList treeChildren = attrValuesElem.getChildNodes();
                    if (treeChildren != null) {
                        int len1 = treeChildren.getLength();
                        for (int j = 0; j < len1; j++) {
                            Node treeChild = treeChildren.item(j);
                            if (treeChild instanceof IDOMElement &&
                                    treeChild.getLocalName().equals("nodeDefinition")) {
                                IDOMAttr defAttr = (IDOMAttr)((IDOMElement)treeChild).getAttributeNode("DefName");
                                if (defAttr != null) {
                                    addTypeReference(bindingArtifact, adfmPageDefFile, defAttr);
                                }
                            }
                        }

                    }
                }
                // For methodAction bindings, the NDType of each NamedData child may name a
                // parameter type.
                if (attrValuesElem.getLocalName().equals("methodAction")) {
                    NodeList methodActionChildren = attrValuesElem.getChildNodes();
                    if (methodActionChildren != null) {
                        int len1 = methodActionChildren.getLength();
                        for (int j = 0; j < len1; j++) {
                            Node methodActionChild = methodActionChildren.item(j);
                            if (methodActionChild instanceof IDOMElement &&
                                    methodActionChild.getLocalName().equals("NamedData")) {
                                IDOMAttr ndTypeAttr = (IDOMAttr)((IDOMElement)methodActionChild).getAttributeNode("NDType");
                                if (ndTypeAttr != null) {
                                    // Only qualified, non-expression values are referenced:
                                    // "java.lang.String" passes, "String" has no dot, and a value
                                    // starting with "$" is skipped.
                                    String value = ndTypeAttr.getValue();
                                    // only qualified type names; skip values starting with $
                                    if ((value.indexOf('.') != -1) && !value.startsWith("$")) {
                                        addTypeReference(bindingArtifact, adfmPageDefFile, ndTypeAttr);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Collect the reference from a binding to the iterator named by its IterBinding attribute
     * @param document
     * @param ownerArtifact
     * @param adfmPageDefFile
     */
    private void collectReferencetoIteratorId(IDOMDocument document, IArtifact ownerArtifact,
            IFile adfmPageDefFile, IDOMElement domElement) {
        // Bindings without an IterBinding attribute contribute no iterator reference.
        IDOMAttr iterBindingAttr = (IDOMAttr) domElement.getAttributeNode("IterBinding");
        if (iterBindingAttr != null) {
            String id = iterBindingAttr.getValue();
            // The locator is scoped to this page definition file, so the iterator id resolves
            // against iterators declared in the same file.
            ADFMPageDefIteratorIdArtifactLocator locator = new ADFMPageDefIteratorIdArtifactLocator(id, adfmPageDefFile);
            ResourceLocation refLoc = getCollectionContext().getLocationOfNode(adfmPageDefFile, iterBindingAttr);
            IArtifactReference activityReference =
                    new ADFMPageDefIteratorIdArtifactReference(id, adfmPageDefFile, locator,
                            ownerArtifact, refLoc, getID());
            getCollectionContext().addReferencedArtifact(ownerArtifact,
                    activityReference, false, (byte) 0);
        }
    }

    /**
     * Collect taskflow reference from the DOM to a task flow definition
     * @param pageDefArtifact
     * @param pageDefFile
     * @param taskFlowIdAttrNode
     * @param id
     */
    private void collectTaskFlowReference(IArtifact pageDefArtifact,
            IFile pageDefFile, IDOMAttr taskFlowIdAttrNode, String id) {
        String taskFlowId = taskFlowIdAttrNode.getValue();
        // Empty values and EL expressions are skipped; leading spaces are trimmed first, so "
        // ${pageFlowScope.flow}" is also skipped.
        if (taskFlowId.isEmpty() || taskFlowId.trim().startsWith("${")) { //$NON-NLS-1$
            return;
        }
        List<ValueReference> valueReferences =
            AdfCollectionHelper.collectReferenceToManagedBeanVariableAndType(pageDefArtifact,
                                                 pageDefFile,
                                                 getCollectionContext(),
                                                 ID, taskFlowIdAttrNode,
                                                 taskFlowId);
        // Any non-null result, even an empty list, means the helper handled the value, and no
        // task-flow reference is added.
        if (valueReferences != null ) {
            return;
        }
        ResourceLocation refLoc =
                getCollectionContext().getLocationOfNode(pageDefFile, taskFlowIdAttrNode);
        // The reference uses the collection context's project rather than the page definition
        // file's own project.
        IProject project = getCollectionContext().getProject();
        ADFControllerArtifactLocator locator=
                new ADFControllerArtifactLocator(taskFlowId, project);
        ADFControllerArtifactReference reference =
                new ADFControllerArtifactReference(taskFlowId, id, project, locator,
                        pageDefArtifact, refLoc, ID, true, false);
        getCollectionContext().addReferencedArtifact(pageDefArtifact,
                reference, true, (byte) 0);

    }


    @Override
    public String getID() {
        return ID;
    }

    @Override
    protected NamespaceContext getNamespaceContext() {
        // "ns" maps to the page definition namespace and "ns2" to the controller binding
        // namespace, matching the prefixes in the XPath queries in collectDocument.
        MapNamespaceContext nsc =
            new MapNamespaceContext("ns", ADF_PAGE_DEF_NAMESPACE);
        nsc.put("ns2", "http://xmlns.oracle.com/adf/controller/binding"); //$NON-NLS-1$
        return nsc;
    }

    @Override
    protected Set<String> getDocumentContentTypes() {
        // Only documents of the page definition content type are handed to this collector.
        return Collections.singleton(DTRTContentType.PAGE_DEFINITION.getId());
    }

    /**
     * Workspace job that touches a fixed set of view files under a scheduling rule covering
     * modification of all of them.
     */
    private static class ViewFilesJob extends WorkspaceJob {

        private final Set<IFile> files;

        private ViewFilesJob(Set<IFile> viewFiles) {
            super(Messages.ADFMPageDefinitionCollector_viewFilesJobName);
            files = viewFiles;
            // The files field must be assigned before this call, since createCombinedRule iterates
            // over it.
            setRule(createCombinedRule());
        }
        @Override
        public IStatus runInWorkspace(IProgressMonitor monitor)
            throws CoreException {
            // The total work is one unit per file, with one child monitor consumed per touch.
            SubMonitor subMonitor = SubMonitor.convert(monitor, files.size());
            subMonitor.setTaskName(Messages.ADFMPageDefinitionCollector_triggerValidationTask);
            for (IFile viewFile : files) {
                    // Touching changes only the file's modification stamp, which causes
                    // resource-change listeners and builders to revisit the file. A CoreException
                    // from any touch ends the job without touching the remaining files.
                    viewFile.touch(subMonitor.newChild(1));
            }
            return Status.OK_STATUS;
        }

        private ISchedulingRule createCombinedRule() {
            ISchedulingRule combinedRule = null;
            IResourceRuleFactory ruleFactory = ResourcesPlugin.getWorkspace().getRuleFactory();
            for (IFile file : files) {
                // Each file contributes its modify rule. Combining with null on the first pass
                // yields that rule alone, so a single file gives a plain rule rather than a
                // MultiRule.
                ISchedulingRule rule = ruleFactory.modifyRule(file);
                combinedRule = MultiRule.combine(rule, combinedRule);
            }
            return combinedRule;
        }
    }
}
