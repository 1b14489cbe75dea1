/*
 * Collects dependency artifacts from an ADF controller configuration document, meaning a task-flow
 * definition or, failing that, a task-flow template. It runs namespaced XPath queries over the
 * parsed DOM and registers artifacts and references in the collection context. The collected items
 * are the flow itself, managed beans, template references, activities, the default activity,
 * control flow rules and cases, and page-definition bindings found in EL text. A single controller
 * artifact, created first, owns everything found afterwards. Activities must be collected before
 * the default activity and control flow rules, because those resolve activity ids through the
 * shared activityToArtifactMap.
 */
package oracle.eclipse.tools.adf.view.dependency.collection;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.NamespaceContext;

import oracle.eclipse.tools.adf.controller.TaskFlowProxy;
import oracle.eclipse.tools.adf.dtrt.context.typed.ITaskFlowContext;
import oracle.eclipse.tools.adf.dtrt.locator.IObjectLocator;
import oracle.eclipse.tools.adf.dtrt.locator.ObjectLocatorManager;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinition;
import oracle.eclipse.tools.adf.dtrt.object.binding.IPageDefinitionChild;
import oracle.eclipse.tools.adf.dtrt.util.DTRTApplicationUtil;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFControllerArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefBindingArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefBindingArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefIteratorIdArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefSearchRegionArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFMPageDefSearchRegionArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFTaskFlowActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFTaskFlowCallArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ADFTaskFlowTemplateReferenceArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfControllerArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfManagedBeanArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfMethodCallActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfParentActionActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfRouterActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfSavePointRestoreActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowActivityIDArtifactLocator;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowActivityIDArtifactReference;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfTaskflowReturnArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfURLViewActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.AdfViewActivityArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowCaseOutcomeArtifact;
import oracle.eclipse.tools.adf.view.dependency.artifact.ControlFlowRuleArtifact;
import oracle.eclipse.tools.adf.view.util.ADFUtil;
import oracle.eclipse.tools.adf.view.variables.AdfControllerExternalVariable;
import oracle.eclipse.tools.application.common.services.collection.AbstractXpathCollector;
import oracle.eclipse.tools.application.common.services.collection.IStructuredDocumentCollectionContext;
import oracle.eclipse.tools.application.common.services.document.MapNamespaceContext;
import oracle.eclipse.tools.application.common.services.variables.ELExpression;
import oracle.eclipse.tools.application.common.services.variables.IFileVariablesCache;
import oracle.eclipse.tools.application.common.services.variables.ValueReferenceELParser;
import oracle.eclipse.tools.application.common.services.variables.Variable;
import oracle.eclipse.tools.application.common.services.variables.VariablesController;
import oracle.eclipse.tools.common.services.dependency.artifact.ArtifactOwnershipReference;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifact;
import oracle.eclipse.tools.common.services.dependency.artifact.IArtifactReference;
import oracle.eclipse.tools.common.services.dependency.artifact.Range;
import oracle.eclipse.tools.common.services.dependency.artifact.ResourceLocation;
import oracle.eclipse.tools.common.services.project.Project;
import oracle.eclipse.tools.common.services.project.app.services.IWebRootResolver;
import oracle.eclipse.tools.common.util.StringUtil;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanMapEntriesArtifact;
import oracle.eclipse.tools.webtier.jsf.dependency.artifact.ManagedBeanProperty;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMAttr;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The XPATH collector for the ADF controller configuration file.
 */
@SuppressWarnings("restriction")
public class AdfControllerConfigVisitor extends AbstractXpathCollector {

    /**
     * Bound to the prefix "ns" by getNamespaceContext, so every "//ns:..." query only matches
     * elements in this namespace.
     */
    private final static String ADF_CONTROLLER_NAMESPACE = "http://xmlns.oracle.com/adf/controller"; //$NON-NLS-1$

    /**
     * Serves as the collector ID, as the content type this collector accepts, and as the content
     * type passed on task-flow references.
     */
    private static final String ADF_CONTROLLER_CONTENT_TYPE_ID = "adf.controller"; //$NON-NLS-1$

    // XPaths to document elements.
    private static final String ADF_TASKFLOW_EL_NAME = "task-flow-definition"; //$NON-NLS-1$

    /**
     * Parent of one from-activity-id and any number of control-flow-case children.
     */
    private static final String CONTROL_FLOW_RULE_EL_NAME = "control-flow-rule"; //$NON-NLS-1$

    /**
     * Its text names the source activity of a rule; empty text or "*" is treated as a wildcard.
     */
    private static final String FROM_ACTIVITY_ID_EL_NAME = "from-activity-id"; //$NON-NLS-1$

    private static final String CONTROL_FLOW_CASE_EL_NAME = "control-flow-case"; //$NON-NLS-1$

    /**
     * Optional child of a control-flow-case; cases with the same outcome text share one outcome
     * artifact.
     */
    private static final String FROM_OUTCOME_EL_NAME = "from-outcome"; //$NON-NLS-1$

    /**
     * Its text names the target activity, which is resolved through activityToArtifactMap.
     */
    private static final String TO_ACTIVITY_ID_EL_NAME = "to-activity-id"; //$NON-NLS-1$

    /**
     * Queried only when no task-flow-definition element exists in the document.
     */
    private static final String ADF_TASKFLOW_TEMPLATE_EL_NAME = "task-flow-template"; //$NON-NLS-1$

    /**
     * View activities get a page reference from their first "page" child.
     */
    private static final String VIEW_ELEMENT_NAME = "view"; //$NON-NLS-1$

    /**
     * Task-flow-call activities get a resource and artifact reference from their first
     * "task-flow-reference" child.
     */
    private static final String TASK_FLOW_CALL_ELEMENT_NAME = "task-flow-call"; //$NON-NLS-1$

    private static final String TASK_FLOW_RETURN_ELEMENT_NAME = "task-flow-return"; //$NON-NLS-1$

    /**
     * Method-call, router and task-flow-call are the only activity kinds for which a page
     * definition file is looked up.
     */
    private static final String METHOD_CALL_ELEMENT_NAME = "method-call"; //$NON-NLS-1$

    private static final String ROUTER_ELEMENT_NAME = "router"; //$NON-NLS-1$

    private static final String SAVE_POINT_RESTORE_ELEMENT_NAME = "save-point-restore"; //$NON-NLS-1$

    private static final String PARENT_ACTION_ELEMENT_NAME = "parent-action"; //$NON-NLS-1$

    private static final String URL_VIEW_ELEMENT_NAME = "url-view"; //$NON-NLS-1$

    /**
     * The descendant axis with the namespace prefix, so "//ns:view" finds view elements at any
     * depth in the controller namespace.
     */
    private static final String ELEM_NS_PREFIX = "//ns:"; //$NON-NLS-1$

    /**
     * Returned by getID and used as the collector id on every artifact this class adds.
     */
    public static final String ID = ADF_CONTROLLER_CONTENT_TYPE_ID;

    /**
     * Fallback type name for a map-entries block that has no key-class or value-class child.
     */
    private static final String JAVA_STRING_TYPE = "java.lang.String"; //$NON-NLS-1$

    /**
     * Maps an activity id attribute to the artifact made for it. It is filled by collectActivity
     * and read by collectDefaultActivity, collectControlFlowRuleElement and
     * collectControlFlowCase. A later activity with the same id replaces the earlier entry.
     */
    private Map<String, IArtifact> activityToArtifactMap = new HashMap<String, IArtifact>();

    /**
     * Used only by isELExpression to decide whether an element's text holds an EL expression.
     */
    private final ValueReferenceELParser parser = new ValueReferenceELParser();

    /**
     * Created lazily by getTaskFlowProxy for the file in the resource context at the time of the
     * first call, then reused.
     */
    private ITaskFlowContext.ITaskFlowProxy taskflowProxy = null;

    public AdfControllerConfigVisitor() {
        super();
    }

    @Override
    protected void collectDocument(IDOMDocument document) {
        // Requires a non-null document and both the collection and resource contexts to be set
        // before the call; the Eclipse Assert methods throw at runtime when these fail.
        Assert.isLegal(document != null, "Document must not be null"); //$NON-NLS-1$
        Assert.isNotNull(this.getCollectionContext(), "Collection context is null"); //$NON-NLS-1$
        Assert.isNotNull(this.getResourceContext(), "Resource context is null"); //$NON-NLS-1$
        // The resource context must hold a file; the cast fails for folders or projects.
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
        IContainer webRoot = IWebRootResolver.Util.getRoot(adfcConfigFile.getProject());
        IPath filePath = adfcConfigFile.getProjectRelativePath();
        // Without a web root or a project-relative path, the method returns before any artifact is
        // added for this file.
        if(webRoot == null || filePath == null) {
            return;
        }
        // Strips the leading segments shared with the web root. For example,
        // "public_html/WEB-INF/flow.xml" under web root "public_html" shares 1 segment and becomes
        // "WEB-INF/flow.xml".
        int toRemove = filePath.matchingFirstSegments(webRoot.getProjectRelativePath());
        filePath = filePath.removeFirstSegments(toRemove);
        AdfControllerArtifact adfControllerArtifact = null;

        // Collect taskflows
        boolean isTemplate = false;
        // Definitions take priority: templates are only searched when this query returns null or
        // an empty list.
        NodeList taskFlowNodes = this.getNodes(document, ELEM_NS_PREFIX + ADF_TASKFLOW_EL_NAME);

        // fall back to task flow templates
        if(taskFlowNodes == null || taskFlowNodes.getLength() == 0) {
            taskFlowNodes = this.getNodes(document, ELEM_NS_PREFIX + ADF_TASKFLOW_TEMPLATE_EL_NAME);
            if(taskFlowNodes != null && taskFlowNodes.getLength() > 0) {
                // isTemplate becomes true only when the template query actually found elements,
                // and it is passed to every artifact built in the loop below.
                isTemplate = true;
            }
        }
        if(taskFlowNodes != null) {
            for(int i = 0; i < taskFlowNodes.getLength(); i++) {
                // take attribute id value as an artifact name
                if(taskFlowNodes.item(i) instanceof IDOMElement) {
                    IDOMElement taskFlowElem = (IDOMElement)taskFlowNodes.item(i);
                    Node idAttrNode = taskFlowElem.getAttributeNode("id"); //$NON-NLS-1$
                    if(idAttrNode instanceof IDOMAttr) {
                        String id = ((IDOMAttr)idAttrNode).getValue();
                        // Flows with an empty id get no artifact; the id attribute's own location
                        // serves as both ranges.
                        if(!id.isEmpty()) {
                            ResourceLocation loc = this.getCollectionContext().getLocationOfNode(adfcConfigFile, (IDOMAttr)idAttrNode);
                            // The qualified name is "/" + web-root-relative path + "#" + id. For
                            // example, "WEB-INF/flow.xml" with id "flow1" gives
                            // "/WEB-INF/flow.xml#flow1", the same form
                            // collectTaskFlowCallReference builds for callers.
                            StringBuilder tfQualifiedName = new StringBuilder();
                            tfQualifiedName.append('/');
                            tfQualifiedName.append(filePath.toString());
                            tfQualifiedName.append('#');
                            tfQualifiedName.append(id);
                            // Each matching element is registered, but the variable keeps only the
                            // last one, and that last artifact owns everything collected below.
                            adfControllerArtifact = new AdfControllerArtifact(this.getCollectionContext().ensureResourceArtifact(adfcConfigFile), tfQualifiedName.toString(), loc, loc, ID, isTemplate);
                            this.getCollectionContext().addArtifact(adfControllerArtifact, ID);
                        }
                    }
                }
            }
        }
        // No usable flow id was found, so an artifact for the file itself, marked as not a
        // template, becomes the owner instead.
        if(adfControllerArtifact == null) {
        	adfControllerArtifact = new AdfControllerArtifact(adfcConfigFile, ID, false);
        	this.getCollectionContext().addArtifact(adfControllerArtifact, ID);
        }

        NodeList nodes;

        // Collect Managed Beans
        nodes = this.getNodes(document, ELEM_NS_PREFIX + "managed-bean"); //$NON-NLS-1$
        // Each managed-bean element is cast to IDOMElement and handed to collectManagedBean with
        // the controller artifact as owner.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectManagedBean(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect Templates (for taskflow templates)
        nodes = this.getNodes(document, ELEM_NS_PREFIX + "template-reference"); //$NON-NLS-1$
        // Template references are collected before activities, and no activity lookup depends on
        // them.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectTemplateReference(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }
        // Collect Activities
        // Collect View Activities
        nodes = this.getNodes(document, ELEM_NS_PREFIX + VIEW_ELEMENT_NAME);
        // Activity kinds are queried one kind at a time in a fixed order. Each call to
        // collectActivity fills activityToArtifactMap, which later steps depend on.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect adf taskflows from task-flow-call Activities
        nodes = this.getNodes(document, ELEM_NS_PREFIX + TASK_FLOW_CALL_ELEMENT_NAME);
        // Task-flow-call activities also produce references to the called flow's document and
        // qualified id.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect task-flow-return Activities
        nodes = this.getNodes(document, ELEM_NS_PREFIX + TASK_FLOW_RETURN_ELEMENT_NAME);
        // Task-flow-return activities: collectActivity creates their artifact and scans their EL,
        // with no page definition file.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect method-calls from method-call Activities
        nodes = this.getNodes(document, ELEM_NS_PREFIX + METHOD_CALL_ELEMENT_NAME);
        // Method-call activities: the page definition found through the task flow proxy is used to
        // resolve "#{bindings." EL inside them.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect et. cetera from other Activities
        nodes = this.getNodes(document, ELEM_NS_PREFIX + ROUTER_ELEMENT_NAME);
        // Router activities also look up a page definition before their EL is scanned.
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Save-point-restore activities are registered and scanned for EL like the others.
        nodes = this.getNodes(document, ELEM_NS_PREFIX + SAVE_POINT_RESTORE_ELEMENT_NAME);
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Parent-action activities are registered and scanned for EL like the others.
        nodes = this.getNodes(document, ELEM_NS_PREFIX + PARENT_ACTION_ELEMENT_NAME);
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // URL-view activities are the last kind collected, so every activity id is mapped before
        // the default activity and the rules are processed.
        nodes = this.getNodes(document, ELEM_NS_PREFIX + URL_VIEW_ELEMENT_NAME);
        if(nodes != null) {
            for(int i = 0; i < nodes.getLength(); i++) {
                collectActivity(adfControllerArtifact, (IDOMElement)nodes.item(i));
            }
        }

        // Collect default activity
        nodes = this.getNodes(document, ELEM_NS_PREFIX + "default-activity"); //$NON-NLS-1$
        // The default activity is handled only when exactly one such element exists; zero or
        // several matches are ignored.
        if(nodes != null && nodes.getLength() == 1) {
            collectDefaultActivity(adfControllerArtifact, (IDOMElement)nodes.item(0));
        }

        // Collect control flow rules
        NodeList controlFlowRulesNodeList = this.getNodes(document, ELEM_NS_PREFIX + CONTROL_FLOW_RULE_EL_NAME);

        // Rules run last because both their from and to activity ids are resolved through
        // activityToArtifactMap.
        if(controlFlowRulesNodeList != null) {
            for(int i = 0; i < controlFlowRulesNodeList.getLength(); i++) {
                collectControlFlowRuleElement(adfControllerArtifact, (IDOMElement)controlFlowRulesNodeList.item(i));
            }
        }
    }

    /**
     * Lazily creates the proxy on the first call and returns the cached instance afterwards.
     */
    private ITaskFlowContext.ITaskFlowProxy getTaskFlowProxy() {
        if(taskflowProxy == null) {
            IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
            taskflowProxy = new TaskFlowProxy(adfcConfigFile);
        }
        return taskflowProxy;
    }

    private void collectDefaultActivity(AdfControllerArtifact adfControllerArtifact, IDOMElement defaultActivityElem) {
        // The element text is the id of the default activity; nothing is added when the text is
        // null.
        String defaultActivityName = this.getCollectionContext().getNodeText(defaultActivityElem);

        if(defaultActivityName != null) {
            // When no collected activity has this id, the lookup yields null, and that null is
            // what the locator below receives.
            IArtifact activityArtifact = this.activityToArtifactMap.get(defaultActivityName);

            // Mark as default Activity
            ResourceLocation defaultActivityElemLocation = this.getCollectionContext().getLocationOfNode(this.getResourceContext().getResource(), defaultActivityElem);
            // A separate marker artifact labelled with the localized default-activity message. It
            // spans the default-activity element and is owned by the controller artifact.
            ADFTaskFlowActivityArtifact defaultActivityArtifact = new ADFTaskFlowActivityArtifact(adfControllerArtifact, defaultActivityElemLocation, defaultActivityElemLocation,
                    Messages.AdfControllerConfigVisitor_defaultActivity, this.getID());
            this.getCollectionContext().addArtifact(defaultActivityArtifact, this.getID());

            // Links the marker to the activity artifact, so the default-activity text points at
            // the activity with that id.
            AdfTaskflowActivityIDArtifactLocator locator = new AdfTaskflowActivityIDArtifactLocator(activityArtifact);
            IArtifactReference activityReference = new AdfTaskflowActivityIDArtifactReference(
                    locator, defaultActivityArtifact, defaultActivityElemLocation, defaultActivityName, this.getID());
            this.getCollectionContext().addReferencedArtifact(defaultActivityArtifact, activityReference, false, (byte) 0);
        }
    }

    /**
     * Builds one activity artifact, records it by id, adds page, called-flow and EL references for
     * it, and then returns.
     */
    private void collectActivity(AdfControllerArtifact adfControllerArtifact, IDOMElement activityElem) {
        IFile taskFlowFile = (IFile)this.getResourceContext().getResource();
        String activityId = activityElem.getAttribute("id"); //$NON-NLS-1$
        // DOM getAttribute yields an empty string for an absent attribute, so activities without
        // an id are skipped here.
        if(activityId == null || activityId.isEmpty()) {
            return;
        }
        IDOMAttr attr = (IDOMAttr)activityElem.getAttributeNode("id");
        // Guards the cast result, since the attribute node is needed for the value offset below.
        if(attr == null) {
        	return;
        }
        ResourceLocation activityElemLocation = this.getCollectionContext().getLocationOfNode(taskFlowFile, activityElem);

        // The WTP value region includes the surrounding quotes, hence the +2. For example,
        // id="view1" has a 5-character value and gives a range of length 7 starting at the opening
        // quote.
        Range idRange = new Range(attr.getValueRegionStartOffset(), activityId.length() + 2);
        ResourceLocation activityElemIdLocation = new ResourceLocation(taskFlowFile, idRange);

        // Returns null for element names outside the known activity kinds; such elements are
        // neither added nor mapped.
        IArtifact activityArtifact = this.createActivityArtifact(adfControllerArtifact, activityElem, activityElemLocation, activityElemIdLocation, activityId);
        if(activityArtifact == null) {
            // Unknown Activity type?
            return;
        }

        // Add artifact to collection
        this.getCollectionContext().addArtifact(activityArtifact, this.getID());

        // Save Map of activity identifier to artifact
        this.activityToArtifactMap.put(activityId, activityArtifact);

        // ADF Taskflow
        if(activityArtifact instanceof ADFTaskFlowCallArtifact) {

            // Get reference to activated ADF taskflow identifier
            NodeList taskFlowReferenceList = activityElem.getElementsByTagName("task-flow-reference"); //$NON-NLS-1$
            // Only the first task-flow-reference descendant is used.
            if(taskFlowReferenceList != null && taskFlowReferenceList.getLength() > 0) {

                IDOMElement taskFlowReferenceElem = (IDOMElement)taskFlowReferenceList.item(0);
                this.collectTaskFlowCallReference(taskFlowReferenceElem, (ADFTaskFlowCallArtifact)activityArtifact);
            }
        }

        if(activityArtifact instanceof AdfViewActivityArtifact) {

            // Get reference to page name
            NodeList pages = activityElem.getElementsByTagName("page"); //$NON-NLS-1$
            // Only the first "page" descendant is used as the view's page.
            if(pages != null && pages.getLength() > 0) {

                IDOMElement page = (IDOMElement)pages.item(0);
                this.collectPage(activityId, page, (AdfViewActivityArtifact)activityArtifact);
            }
        }

        IFile pageDefFile = null;
        String activityElemName = activityElem.getLocalName();
        // Other activity kinds keep a null page definition file, which is what
        // collectELReferencesInElem then receives.
        if(activityElemName.equals(METHOD_CALL_ELEMENT_NAME) || activityElemName.equals(ROUTER_ELEMENT_NAME) || activityElemName.equals(TASK_FLOW_CALL_ELEMENT_NAME)) {
            pageDefFile = ADFUtil.getPagedefFileForTaskflowActivity(this.getTaskFlowProxy(), activityId);
        }

        // The variables cached for this file supply the managed-bean names that non-binding EL is
        // matched against.
        IFileVariablesCache cache = VariablesController.getInstance().getFileCache(taskFlowFile, false);
        List<Variable> variables = cache.getVariables();

        // Collect references to EL expressions
        this.collectELReferencesInElem(activityElem, activityArtifact, pageDefFile, variables);
    }

    /**
     * Chooses the artifact class from the element's local name. It returns null for any name not
     * listed, and all the classes share the same constructor arguments.
     */
    private IArtifact createActivityArtifact(AdfControllerArtifact adfControllerArtifact, IDOMElement activityElem,
            ResourceLocation activityElemLocation, ResourceLocation activityElemIdLocation, String activityId) {
        IArtifact activityArtifact;

        String activityType = activityElem.getLocalName();

        if(activityType.equals(VIEW_ELEMENT_NAME)) {
            activityArtifact = new AdfViewActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(TASK_FLOW_CALL_ELEMENT_NAME)) {
            activityArtifact = new ADFTaskFlowCallArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(TASK_FLOW_RETURN_ELEMENT_NAME)) {
            activityArtifact = new AdfTaskflowReturnArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(METHOD_CALL_ELEMENT_NAME)) {
            activityArtifact = new AdfMethodCallActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(ROUTER_ELEMENT_NAME)) {
            activityArtifact = new AdfRouterActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(SAVE_POINT_RESTORE_ELEMENT_NAME)) {
            activityArtifact = new AdfSavePointRestoreActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(PARENT_ACTION_ELEMENT_NAME)) {
            activityArtifact = new AdfParentActionActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else if(activityType.equals(URL_VIEW_ELEMENT_NAME)) {
            activityArtifact = new AdfURLViewActivityArtifact(adfControllerArtifact, activityElemLocation, activityElemIdLocation, activityId, this.getID());
        } else {
            activityArtifact = null;
        }
        return activityArtifact;
    }

    /**
     * Adds two references for a task-flow call: one to the called document as a resource, and one
     * to the called flow's qualified id. Both come from the first document and id descendants.
     */
    private void collectTaskFlowCallReference(IDOMElement taskFlowReferenceElem,
            ADFTaskFlowCallArtifact taskflowCallArtifact) {
        // Get taskflow reference file
        NodeList documentList = taskFlowReferenceElem.getElementsByTagName("document");
        if(documentList != null && documentList.getLength() > 0) {
            IDOMElement documentElement = (IDOMElement)documentList.item(0);
            // The document text is a web-content path, resolved through the web root first and
            // then the project.
            String taskFlowCallPath = this.getCollectionContext().getNodeText(documentElement);
            IFile file = (IFile)this.getResourceContext().getResource();
            IResource resource = resolveWebContentResource(file.getProject(), taskFlowCallPath);
            if(resource != null) {
                // The range covers the whole document element, from its start offset up to its end
                // offset.
                ResourceLocation location = new ResourceLocation(file, new Range(documentElement.getStartOffset(), documentElement.getEndOffset() - documentElement.getStartOffset()));
                this.getCollectionContext().addReferencedResource(taskflowCallArtifact, resource, true, location, (byte) 0, this.getID());
            }
            // Get taskflow reference ID
			NodeList idList = taskFlowReferenceElem.getElementsByTagName("id");
			if (idList != null && idList.getLength() > 0) {
				IDOMElement idElement = (IDOMElement) idList.item(0);
				String idStr = this.getCollectionContext().getNodeText(idElement);
				// A leading slash is added when missing. For example, "WEB-INF/flow.xml" with id
				// "flow1" becomes "/WEB-INF/flow.xml#flow1", which matches the names built in
				// collectDocument.
				String taskflowID = taskFlowCallPath + "#" + idStr;
				if(!taskflowID.startsWith("/")) { //$NON-NLS-1$
					taskflowID = "/" + taskflowID; //$NON-NLS-1$
				}
				ResourceLocation idElemLocation = new ResourceLocation(file, new Range(idElement.getStartOffset(), idElement.getEndOffset() - idElement.getStartOffset()));
				// The locator and the reference both carry the qualified id and the project, so
				// the target flow can be found in any controller file of that project.
				ADFControllerArtifactLocator locator = new ADFControllerArtifactLocator(taskflowID, file.getProject());
				ADFControllerArtifactReference reference = new ADFControllerArtifactReference(taskflowID, idStr,
						file.getProject(),
						locator,
						taskflowCallArtifact, idElemLocation, ADF_CONTROLLER_CONTENT_TYPE_ID, false, false);
				this.getCollectionContext().addReferencedArtifact(taskflowCallArtifact, reference, true, (byte) 0);
			}
    	}
    }
    
    /**
     * The page path is stored on the view artifact even when it cannot be resolved; only the
     * resource reference depends on resolution.
     */
    private void collectPage(String id, IDOMElement page, AdfViewActivityArtifact viewActivity) {
        String pagePath = this.getCollectionContext().getNodeText(page);
        viewActivity.setPage(pagePath);
        IFile file = (IFile)this.getResourceContext().getResource();
        IResource resource = resolveWebContentResource(file.getProject(), pagePath);
        if(resource != null) {
            ResourceLocation location = new ResourceLocation(file, new Range(page.getStartOffset(), page.getEndOffset() - page.getStartOffset()));
            this.getCollectionContext().addReferencedResource(viewActivity, resource, true, location, (byte) 0, this.getID());
        }
    }

    /**
     * Registers an artifact for a template-reference element with the first document child's text
     * as its name, then links it to the template file and to the template's qualified id.
     */
    private void collectTemplateReference(AdfControllerArtifact adfControllerArtifact, IDOMElement templateReferenceElement) {
        // Get template reference file
        NodeList documentList = templateReferenceElement.getElementsByTagName("document");
        if(documentList != null && documentList.getLength() > 0) {
            IDOMElement documentElement = (IDOMElement)documentList.item(0);
            String taskFlowCallPath = this.getCollectionContext().getNodeText(documentElement);
            IFile file = (IFile)this.getResourceContext().getResource();
            IResource resource = resolveWebContentResource(file.getProject(), taskFlowCallPath);
            // The template-reference artifact is added whether or not the document path resolves
            // to a resource.
            ResourceLocation taskFlowTemplRefLocation = this.getCollectionContext().getLocationOfNode(file, templateReferenceElement);
            ADFTaskFlowTemplateReferenceArtifact taskflowTemplateArtifact = new ADFTaskFlowTemplateReferenceArtifact(adfControllerArtifact, taskFlowTemplRefLocation,
                    taskFlowTemplRefLocation, taskFlowCallPath, this.getID());
            this.getCollectionContext().addArtifact(taskflowTemplateArtifact, this.getID());

            if(resource != null) {
                ResourceLocation location = new ResourceLocation(file, new Range(documentElement.getStartOffset(), documentElement.getEndOffset() - documentElement.getStartOffset()));
                this.getCollectionContext().addReferencedResource(taskflowTemplateArtifact, resource, true, location, (byte) 0, this.getID());
            }
            NodeList idList = templateReferenceElement.getElementsByTagName("id");
            if (idList != null && idList.getLength() > 0) {
				IDOMElement idElement = (IDOMElement) idList.item(0);
				String idStr = this.getCollectionContext().getNodeText(idElement);
				// Unlike collectTaskFlowCallReference, the id is used as path + "#" + id with no
				// slash added, so it matches a definition name only when the document text itself
				// starts with "/".
				String taskflowID = taskFlowCallPath + "#" + idStr;
				ResourceLocation idElemLocation = new ResourceLocation(file, new Range(idElement.getStartOffset(), idElement.getEndOffset() - idElement.getStartOffset()));
				ADFControllerArtifactLocator locator = new ADFControllerArtifactLocator(taskflowID, file.getProject());
				ADFControllerArtifactReference reference = new ADFControllerArtifactReference(taskflowID, idStr,
						file.getProject(),
						locator,
						taskflowTemplateArtifact, idElemLocation, ADF_CONTROLLER_CONTENT_TYPE_ID, false, true);
				this.getCollectionContext().addReferencedArtifact(taskflowTemplateArtifact, reference, true, (byte) 0);
			}
        }
    }

    /**
     * Resolves a web-content path in three steps. First it tries the project's web root resolver
     * if that resource exists; then it tries a file under the web root; otherwise it falls back to
     * a project-relative file.
     */
    private IResource resolveWebContentResource(IProject project, String pagePathStr) {
        Project oepeProject = project.getAdapter(Project.class);
        IWebRootResolver resolver = oepeProject.getAppService(IWebRootResolver.class);

        if(resolver != null) {
            IResource resource = resolver.getResourceForPath(pagePathStr);

            // A resolver hit is accepted only when the resource exists on disk; otherwise the path
            // is retried relative to the web root container.
            if(resource != null && resource.exists()) {
                return resource;
            }
            IContainer rootContainer = IWebRootResolver.Util.getRoot(project);

            if(rootContainer != null) {
                return rootContainer.getFile(new Path(pagePathStr));
            }
        }
        // Reached when the project has no resolver service or no web root, so the path is read as
        // project-relative.
        return project.getFile(pagePathStr);
    }

    /**
     * Creates a bean artifact from the first managed-bean-name, then adds a class type reference,
     * typed properties and map-entries blocks under it.
     */
    private void collectManagedBean(AdfControllerArtifact adfControllerArtifact, IDOMElement managedBeanElement) {
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
        NodeList managedBeanNames = managedBeanElement.getElementsByTagName("managed-bean-name"); //$NON-NLS-1$
        // Beans without a name element are skipped entirely, including their properties and map
        // entries.
        if(managedBeanNames.getLength() > 0 && adfcConfigFile != null) {
            String managedBeanName = this.getCollectionContext().getNodeText(managedBeanNames.item(0));
            if(managedBeanName != null) {
                // The bean artifact's location is the name element, not the whole managed-bean
                // element.
                ResourceLocation location = this.getCollectionContext().getLocationOfNode(adfcConfigFile, (IDOMNode)managedBeanNames.item(0));

                AdfManagedBeanArtifact managedBeanArtifact = new AdfManagedBeanArtifact(managedBeanName, location, adfControllerArtifact, this.getID());
                this.getCollectionContext().addArtifact(managedBeanArtifact, this.getID());

                NodeList managedBeanClasses = managedBeanElement.getElementsByTagName("managed-bean-class"); //$NON-NLS-1$
                // The class reference is added only when the first managed-bean-class node is a
                // WTP element and has text.
                if(managedBeanClasses.getLength() > 0 && managedBeanClasses.item(0) instanceof IDOMElement) {
                    String managedBeanClass = this.getCollectionContext().getNodeText(managedBeanClasses.item(0));
                    if(managedBeanClass != null) {
                        this.getCollectionContext().addTypeReference(managedBeanArtifact, adfcConfigFile.getProject(), managedBeanClass, adfcConfigFile, (IDOMElement)managedBeanClasses.item(0), false, this.getID());
                    }
                }
                
                // A relative namespaced XPath, so it selects only direct managed-property children
                // of this bean.
                NodeList properties = getNodes(managedBeanElement, "ns:managed-property");
				if (properties != null) {
					for (int i = 0; i < properties.getLength(); i++) {
						IDOMElement propertyElement = (IDOMElement) properties.item(i);
						collectManagedBeanProperty(propertyElement, managedBeanArtifact);
					}
				}
                NodeList mapEntriesElements = 
                        managedBeanElement.getElementsByTagName("map-entries");
                // Tag-name matching finds map-entries at any depth below the bean and ignores
                // namespaces, unlike the property query above.
                if (mapEntriesElements != null && mapEntriesElements.getLength()>0) {
                    for(int i=0; i<mapEntriesElements.getLength(); i++){
                        IDOMElement mapEntryNode = (IDOMElement)mapEntriesElements.item(i);
                        collectManagedBeansMapEntries(mapEntryNode, managedBeanArtifact);
                    }
                }    
            }
        }
    }

    
    /**
     * Registers an artifact for a map-entries block, adds type references for its key and value
     * classes, and adds one property artifact for each map-entry key.
     */
    private void collectManagedBeansMapEntries(IDOMElement mapEntryNode,AdfManagedBeanArtifact managedBeanArtifact) {
        IStructuredDocumentCollectionContext structuredContext = this.getCollectionContext();
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
                    
        NodeList keyClassElement = 
            mapEntryNode.getElementsByTagName("key-class");
        NodeList valueClassElement = 
            mapEntryNode.getElementsByTagName("value-class");
        
        // A missing key-class or value-class defaults to java.lang.String here, but type
        // references below are added only for elements actually present.
        String keyClassName = ((keyClassElement!=null && keyClassElement.getLength()!=0))?
                                structuredContext.getNodeText(keyClassElement.item(0)):JAVA_STRING_TYPE;
        String valueClassName = (valueClassElement!=null && valueClassElement.getLength()!=0)?
                                structuredContext.getNodeText(valueClassElement.item(0)):JAVA_STRING_TYPE;
        
        ResourceLocation entrieslocation = structuredContext.getLocationOfNode(adfcConfigFile, mapEntryNode);
        ManagedBeanMapEntriesArtifact entriesArtifact =  new ManagedBeanMapEntriesArtifact(entrieslocation, 
                                                                 entrieslocation, 
                                                                 managedBeanArtifact, 
                                                                 this.getID());
        structuredContext.addArtifact(entriesArtifact, this.getID());
        
        if(keyClassElement !=null && keyClassElement.getLength()>0)
            structuredContext.addTypeReference(
                                    entriesArtifact, 
                                    adfcConfigFile.getProject(), 
                                    keyClassName,
                                    adfcConfigFile, 
                                    (IDOMElement)keyClassElement.item(0), 
                                    false, 
                                    this.getID());
        
        if(valueClassElement !=null && valueClassElement.getLength()>0)
            structuredContext.addTypeReference(
                                    entriesArtifact, 
                                    adfcConfigFile.getProject(), 
                                    valueClassName,
                                    adfcConfigFile, 
                                    (IDOMElement)valueClassElement.item(0), 
                                    false, 
                                    this.getID());

        // Each map-entry with a WTP element key becomes a property artifact named by the key text,
        // bounded by the key element and spanning the map-entry.
        NodeList mapEntries = mapEntryNode.getElementsByTagName("map-entry");
        if(mapEntries !=null && mapEntries.getLength()>0){
            for(int i=0;i<mapEntries.getLength();i++){
                IDOMElement mapEntry = (IDOMElement)mapEntries.item(i);
                NodeList keys = mapEntry.getElementsByTagName("key");
                if(keys!=null && keys.getLength()>0) {
                    Node keyElementNode = keys.item(0);
                    if (keyElementNode instanceof IDOMElement) {
                        String key = structuredContext.getNodeText(keyElementNode);
                        ResourceLocation location = structuredContext.getLocationOfNode(adfcConfigFile,mapEntry);
                        ResourceLocation boundedLocation = structuredContext.getLocationOfNode(adfcConfigFile,(IDOMNode)keys.item(0));

                        ManagedBeanProperty property = new ManagedBeanProperty(key, location,boundedLocation, entriesArtifact, this.getID());
                        structuredContext.addArtifact(property, this.getID());
                    }
                }
            }
        }
    }
    // Custom property with type
    private void collectManagedBeanProperty(IDOMElement propertyElement, AdfManagedBeanArtifact managedBeanArtifact) {
        // Needs both property-name and property-class direct children; a property missing either
        // gets no artifact.
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
        NodeList nameElement = getNodes(propertyElement, "ns:property-name");
        NodeList classElement = getNodes(propertyElement, "ns:property-class");
        if (nameElement != null && nameElement.getLength() > 0 && classElement != null
                && classElement.getLength() > 0) {
            Node propertyNameNode = nameElement.item(0);
            if (propertyNameNode instanceof IDOMElement) {
                String propertyName = this.getCollectionContext().getNodeText(propertyNameNode);
                String className = this.getCollectionContext().getNodeText(classElement.item(0));
                if (propertyName != null && className != null) {
                    ResourceLocation location = this.getCollectionContext().getLocationOfNode(adfcConfigFile, propertyElement);
                    // The range runs from the end of the start tag to the start of the end tag, so
                    // it covers only the name text. For example, a start tag ending at 115 and an
                    // end tag starting at 118 give range (115, 3).
                    long offset = ((IDOMElement) propertyNameNode).getStartEndOffset();
                    long length = ((IDOMElement) propertyNameNode).getEndStartOffset() - offset;
                    ResourceLocation boundedLocation = new ResourceLocation(adfcConfigFile, new Range(offset, length));
                    ManagedBeanProperty property = new ManagedBeanProperty(propertyName, location,boundedLocation,
                            managedBeanArtifact, this.getID());
                    this.getCollectionContext().addArtifact(property, this.getID());
                    // The type reference points at the property-class element and is owned by the
                    // property artifact, not by the bean.
                    this.getCollectionContext().addTypeReference(property, adfcConfigFile.getProject(), className,
                            adfcConfigFile, (IDOMElement) classElement.item(0), false, this.getID());
                }
            }
        }
    }
    
    @Override
    public String getID() {
        return ID;
    }

    @Override
    protected NamespaceContext getNamespaceContext() {
        // Binds the prefix "ns" used by every XPath query in this class to the ADF controller
        // namespace.
        return new MapNamespaceContext("ns", ADF_CONTROLLER_NAMESPACE);
    }

    @Override
    protected Set<String> getDocumentContentTypes() {
        // Capacity 1 with load factor 1, since the set holds exactly one content type.
        Set<String> types = new LinkedHashSet<String>(1, 1);
        types.add(ADF_CONTROLLER_CONTENT_TYPE_ID);
        return types;
    }

    /**
     * Builds one rule artifact keyed by its from-activity id or "*", links it to the source
     * activity, and then processes every nested control-flow case.
     */
    private void collectControlFlowRuleElement(AdfControllerArtifact adfControllerArtifact,
            IDOMElement controlFlowRuleElement) {
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();

        NodeList fromActivityElements = controlFlowRuleElement.getElementsByTagName(FROM_ACTIVITY_ID_EL_NAME);
        IDOMElement fromActivityElem = null;
        String fromActivityID = null;
        // Only the first from-activity-id is read, and only when it is a WTP element.
        if(fromActivityElements.getLength() > 0 && fromActivityElements.item(0) instanceof IDOMElement) {

            // Add navigation artifact
            fromActivityElem = (IDOMElement)fromActivityElements.item(0);
            fromActivityID = this.getCollectionContext().getNodeText(fromActivityElem);
        }

        ResourceLocation controlFlowRuleLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, controlFlowRuleElement);

        ControlFlowRuleArtifact controlFlowRuleArtifact = null;

        // fromActivityID is set only together with fromActivityElem, so one of the two branches
        // always runs and the rule artifact is never null when it is added below.
        if(fromActivityID == null || fromActivityID.length() == 0 || fromActivityID.equals("*")) //$NON-NLS-1$
        {
            // Null or wildcard activity ID in from-activity-id child of this control flow rule element
            // the target Activity will be the default target applied to any Activity
            // if no other matching from-activity-id rules exist
            controlFlowRuleArtifact = new ControlFlowRuleArtifact("*", controlFlowRuleLocation, //$NON-NLS-1$
                    controlFlowRuleLocation, adfControllerArtifact, this.getID());
        } else if(fromActivityElem != null) {
            // A named source gets its bounded location from the from-activity-id element, whereas
            // the wildcard rule uses the rule element for both ranges.
            ResourceLocation fromActivityElemLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, fromActivityElem);

            controlFlowRuleArtifact = new ControlFlowRuleArtifact(fromActivityID, controlFlowRuleLocation, fromActivityElemLocation,
                    adfControllerArtifact, this.getID());

            // A task flow Activity located in the definition file
            IArtifact activityArtifact = this.activityToArtifactMap.get(fromActivityID);

            // The reference ties the rule to the source activity's artifact, which is null when no
            // activity with that id was collected.
            AdfTaskflowActivityIDArtifactLocator locator = new AdfTaskflowActivityIDArtifactLocator(activityArtifact);

            IArtifactReference activityReference = new AdfTaskflowActivityIDArtifactReference(
                    locator, controlFlowRuleArtifact, fromActivityElemLocation, fromActivityID, this.getID());
            this.getCollectionContext().addReferencedArtifact(controlFlowRuleArtifact, activityReference, false, (byte) 0);
        }

        this.getCollectionContext().addArtifact(controlFlowRuleArtifact, this.getID());

        // Process Control Flow Case Elements, if any

        NodeList controlFlowCaseNodeList = controlFlowRuleElement.getElementsByTagName(CONTROL_FLOW_CASE_EL_NAME);
        // Tag-name matching finds control-flow-case elements at any depth under the rule.
        for(int i = 0; i < controlFlowCaseNodeList.getLength(); i++) {
            this.collectControlFlowCase(controlFlowRuleArtifact, fromActivityElem, (IDOMElement)controlFlowCaseNodeList.item(i));
        }
    }

    private void collectControlFlowCase(ControlFlowRuleArtifact controlFlowRuleArtifact, IDOMElement fromActivityElem,
            IDOMElement controlFlowCaseElement) {
        // Get accompanying outcome ID (optional)
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();
        // The outcome is optional; without a from-outcome element, outcome stays null.
        NodeList fromOutcomeNodes = controlFlowCaseElement.getElementsByTagName(FROM_OUTCOME_EL_NAME);
        IDOMElement fromOutcomeElement = null;
        String outcome = null;
        if(fromOutcomeNodes.getLength() > 0 && fromOutcomeNodes.item(0) instanceof IDOMElement) {
            fromOutcomeElement = (IDOMElement)fromOutcomeNodes.item(0);
            // Add artifact that relates Activity or control flow rule, outcome and another activity
            outcome = this.getCollectionContext().getNodeText(fromOutcomeElement);

        }
        // Reuses the rule's existing artifact for the same outcome, so two cases with equal
        // outcome text share one outcome artifact and it is added to the context once.
        ControlFlowCaseOutcomeArtifact outcomeArtifact = controlFlowRuleArtifact.getNavigationOutcome(outcome);
        // A new outcome artifact is created only for a non-null outcome that the rule does not yet
        // hold; it is added to the rule before being registered.
        if(outcomeArtifact == null && outcome != null) {
            ResourceLocation controlFlowCaseLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, controlFlowCaseElement);
            ResourceLocation fromOutcomeLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, fromOutcomeElement);
            outcomeArtifact = new ControlFlowCaseOutcomeArtifact(outcome, controlFlowRuleArtifact, fromOutcomeLocation,
                    controlFlowCaseLocation, this.getID());
            controlFlowRuleArtifact.addNavigationCase(outcomeArtifact);
            this.getCollectionContext().addArtifact(outcomeArtifact, this.getID());
        }
        NodeList toActivityIDs = controlFlowCaseElement.getElementsByTagName(TO_ACTIVITY_ID_EL_NAME);
        // Only the first to-activity-id is used, and only when it is a WTP element.
        if(toActivityIDs.getLength() > 0 && toActivityIDs.item(0) instanceof IDOMElement) {

            // Add reference artifact from Activity or outcome artifact to activity
            IDOMElement toActivityIDElement = (IDOMElement)toActivityIDs.item(0);
            ResourceLocation toActivityLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, toActivityIDElement);
            ResourceLocation controlFlowCaseLocation = this.getCollectionContext().getLocationOfNode(adfcConfigFile, controlFlowCaseElement);
            String activityName = this.getCollectionContext().getNodeText(toActivityIDElement);
            IArtifact toActivityArtifact = this.activityToArtifactMap.get(activityName);
            // The target reference belongs to the outcome artifact when there is one, otherwise to
            // the rule itself.
            IArtifact artifact = outcomeArtifact != null ? outcomeArtifact : controlFlowRuleArtifact;
            IArtifactReference activityReference = new AdfTaskflowActivityIDArtifactReference(ArtifactOwnershipReference.getLocator(toActivityArtifact),
                    artifact, toActivityLocation, activityName, this.getID());

            this.getCollectionContext().addReferencedArtifact(artifact, activityReference, false, (byte) 0);
            // Also records the target as an activity artifact owned by the same outcome or rule,
            // bounded by the to-activity-id element and spanning the whole case.
            ADFTaskFlowActivityArtifact taskFlowActivityArtifact = new ADFTaskFlowActivityArtifact((outcomeArtifact != null ? outcomeArtifact : controlFlowRuleArtifact), toActivityLocation,
                    controlFlowCaseLocation, activityName, this.getID());
            this.getCollectionContext().addArtifact(taskFlowActivityArtifact, this.getID());
        }

    }

    /**
     * Walks every descendant element depth-first. getTextContent includes the text of all
     * descendants, so a wrapper element and its EL-bearing child can both be matched and both add
     * references for the same artifact.
     */
    private void collectELReferencesInElem(IDOMElement parent, IArtifact artifact, IFile pageDefFile, List<Variable> variables) {
        NodeList childNodeList = parent.getChildNodes();
        IFile adfcConfigFile = (IFile)this.getResourceContext().getResource();

        if(childNodeList != null) {
            int len = childNodeList.getLength();
            for(int i = 0; i < len; i++) {
                Node child = childNodeList.item(i);
                if(child instanceof IDOMElement) {
                    IDOMElement childElem = (IDOMElement)child;
                    String textContent = childElem.getTextContent();
                    // Only non-empty text that the EL parser accepts with non-empty EL text goes
                    // on to reference collection.
                    if(textContent.length() > 0 && isELExpression(textContent)) {
                        // check if it's an EL expression with attributes
                        ResourceLocation elemLocation = getCollectionContext().getLocationOfNode(adfcConfigFile, childElem);
                        String elexpr = textContent;
                        // Surrounding double quotes are removed before prefix checks, so
                        // "\"#{x.y}\"" is handled like "#{x.y}".
                        if(elexpr.startsWith("\"")) { //$NON-NLS-1$
                            elexpr = elexpr.substring(1);
                        }
                        if(elexpr.endsWith("\"")) { //$NON-NLS-1$
                            elexpr = elexpr.substring(0, elexpr.length() - 1);
                        }
                        // The end of the start tag is the offset of the first text character, so
                        // text index i maps to file offset startEndOffset + i.
                        int startEndOffset = childElem.getStartEndOffset();
                        String bindingsElExprPrefix = "#{bindings."; //$NON-NLS-1$
                        // Expressions without "#{bindings." are matched against controller
                        // variables. For example, "#{pageFlowBean.save}" matches a variable named
                        // pageFlowBean.
                        if(elexpr.indexOf(bindingsElExprPrefix) == -1) {
                            for(Variable var : variables) {
                                if(((Object)var) instanceof AdfControllerExternalVariable) {
                                    // The prefix includes the dot, so a variable named "bean" does
                                    // not match "#{beanFactory.x}".
                                    if(elexpr.startsWith("#{" + var.getName() + ".")) { //$NON-NLS-1$ //$NON-NLS-2$
                                        AdfCollectionHelper.collectReferenceToManagedBeanVariableAndType(artifact, adfcConfigFile, this.getCollectionContext(), ID, childElem, elexpr);
                                    }
                                }
                            }
                        } else {

                            // try to find bindings in el
                            ADFUtil.PageDefIdInfoForEL pageDefIdsInfo = ADFUtil.getIdsFromPagedef(pageDefFile, elexpr);
                            // Tracks whether the page definition supplied any id; if none did, the
                            // fallback below takes the first dotted segment after the prefix.
                            boolean foundId = false;
                            if(pageDefIdsInfo != null) {
                                // Each binding id reported by the page definition becomes a
                                // reference. For example, in "#{bindings.dept.inputValue}" with
                                // the start tag ending at 200, "dept" sits at index 11, giving
                                // range (211, 4).
                                for(String bindingId : pageDefIdsInfo.bindingIds) {
                                    int index = textContent.indexOf(bindingId);
                                    ResourceLocation bindingIdLocation = null;
                                    if(index != -1) {
                                        if(elemLocation != null) {
                                            long newOffset = startEndOffset + index;
                                            Range newRange = new Range(newOffset, bindingId.length());
                                            bindingIdLocation = new ResourceLocation(elemLocation.getResource(), newRange);
                                        }
                                    }
                                    ADFMPageDefBindingArtifactLocator artifactLocator = new ADFMPageDefBindingArtifactLocator(
                                            bindingId, pageDefFile);
                                    ADFMPageDefBindingArtifactReference reference = new ADFMPageDefBindingArtifactReference(bindingId,
                                            pageDefFile, artifactLocator, artifact, bindingIdLocation, this.getID());
                                    getCollectionContext().addReferencedArtifact(artifact, reference, false, (byte) 0);
                                    foundId = true;
                                }
                                // Without a default object locator, this call returns at once, so
                                // the executables, the fallback and this element's descendants are
                                // skipped.
                                IObjectLocator locator = ObjectLocatorManager.getDefault();
                                if (locator == null) {
                                    return;
                                }
                                // The assembly project is needed to load the page definition,
                                // which decides whether an executable is a search region.
                                IProject assemblyProject = DTRTApplicationUtil.getAssemblyProject(locator, pageDefFile);
                                IPageDefinitionChild executable;
                                for(String executableId : pageDefIdsInfo.executableIds) {
                                    int index = textContent.indexOf(executableId);
                                    ResourceLocation executableIdLocation = null;
                                    if(index != -1) {
                                        if(elemLocation != null) {
                                            long newOffset = startEndOffset + index;
                                            Range newRange = new Range(newOffset, executableId.length());
                                            executableIdLocation = new ResourceLocation(elemLocation.getResource(), newRange);
                                        }
                                    }
                                    // Reset for each id; the page definition and its executables
                                    // are looked up again for every executable id.
                                    executable = null;
                                    if (assemblyProject != null) {
                                        IPageDefinition pageDefinition = locator.getPageDefinition(assemblyProject, pageDefFile);
                                        if (pageDefinition != null) {
                                            List<? extends IPageDefinitionChild> executables = pageDefinition.getChildren(IPageDefinitionChild.BindingObjectType.EXECUTABLE);
                                            if (executables != null) {
                                                 for (IPageDefinitionChild exec : executables) {
                                                     if (executableId.equals(exec.getId())) {
                                                         executable = exec;
                                                         break;
                                                     }
                                                 }
                                            }
                                        }
                                    }
                                    // Executables whose type label is "searchRegion" get a
                                    // search-region reference; all others, including unresolved
                                    // ones, get an iterator-id reference.
                                    if (executable != null && (executable.getTypeDescriptor().getLabel().equals("searchRegion"))) { //$NON-NLS-1$
                                        ADFMPageDefSearchRegionArtifactLocator artifactLocator = new ADFMPageDefSearchRegionArtifactLocator(
                                                executableId, pageDefFile);
                                        ADFMPageDefSearchRegionArtifactReference reference = new ADFMPageDefSearchRegionArtifactReference(executableId,
                                                pageDefFile, artifactLocator, artifact, executableIdLocation, this.getID());
                                        getCollectionContext().addReferencedArtifact(artifact, reference, false, (byte) 0);
                                    } else {
                                        ADFMPageDefIteratorIdArtifactLocator artifactLocator = new ADFMPageDefIteratorIdArtifactLocator(
                                                executableId, pageDefFile);
                                        ADFMPageDefIteratorIdArtifactReference reference = new ADFMPageDefIteratorIdArtifactReference(executableId,
                                                pageDefFile, artifactLocator, artifact, executableIdLocation, this.getID());
                                        getCollectionContext().addReferencedArtifact(artifact, reference, false, (byte) 0);
                                    }
                                    foundId = true;
                                }
                            }
                            // Fallback when the page definition gave no ids. For example,
                            // "#{bindings.dept.inputValue}" leaves "dept.inputValue}" after the
                            // prefix, and the first part, "dept", becomes the binding id.
                            if(!foundId) {
                                // try to split using the dot
                                int index = elexpr.indexOf(bindingsElExprPrefix);
                                String remainingStr = elexpr.substring(index + bindingsElExprPrefix.length());
                                List<String> parts = StringUtil.split(remainingStr, '.');
                                if(parts != null && parts.size() > 0) {
                                    String bindingId = parts.get(0);
                                    ResourceLocation bindingIdLocation = null;
                                    // The id is located by its first occurrence in the raw text,
                                    // which may include quotes; a miss leaves the location null.
                                    index = textContent.indexOf(bindingId);
                                    if(index != -1) {
                                        if(elemLocation != null) {
                                            long newOffset = startEndOffset + index;
                                            Range newRange = new Range(newOffset, bindingId.length());
                                            bindingIdLocation = new ResourceLocation(elemLocation.getResource(), newRange);
                                        }
                                    }
                                    ADFMPageDefBindingArtifactLocator locator = new ADFMPageDefBindingArtifactLocator(bindingId, pageDefFile);
                                    ADFMPageDefBindingArtifactReference reference = new ADFMPageDefBindingArtifactReference(bindingId,
                                            pageDefFile, locator, artifact, bindingIdLocation, this.getID());
                                    getCollectionContext().addReferencedArtifact(artifact, reference, false, (byte) 0);
                                }
                            }
                        }
                    }
                    // Recursion runs for every element child whether or not its text was EL, so
                    // nested EL at any depth is reached.
                    collectELReferencesInElem(childElem, artifact, pageDefFile, variables);
                }
            }
        }
    }

    /**
     * Returns true only when the parser yields an expression with non-empty EL text; null
     * expressions and empty EL text both give false.
     */
    private boolean isELExpression(String value) {
        ELExpression expression = this.parser.getELExpression(value);
        if(expression != null) {
            String elText = expression.getElText();
            if(elText != null && !"".equals(elText)) { //$NON-NLS-1$
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

}
