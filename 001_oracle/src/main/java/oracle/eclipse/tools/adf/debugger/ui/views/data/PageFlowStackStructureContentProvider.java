/*
 * Supplies the structure-pane tree below a view port and below each page flow stack entry. For a
 * view port it evaluates a summary call in the debuggee and walks the returned summaries from last
 * to first. Each entry element is built with a reference to the element built just before it, and
 * only the head of that chain is returned. For an entry element it returns the activity binding
 * container when the entry is top, otherwise the entry's first child. The CONTEXT_NOT_AVAILABLE
 * attribute is copied from the view port to each entry, and from an entry to its binding
 * container. One instance is created during class initialisation and the constructor is private.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.controller.adfc.debug.pageflowstack.BoundedTaskFlowStackEntryElement;
import oracle.adfdt.controller.adfc.debug.pageflowstack.PageFlowStackEntryElement;
import oracle.adfdt.controller.adfc.debug.pageflowstack.UnboundedTaskFlowStackEntryElement;
import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;
import oracle.adfdt.model.debug.structure.BindingContainerElement;
import oracle.eclipse.tools.adf.debugger.ui.AdfDebugUITools;
import oracle.eclipse.tools.adf.debugger.ui.AdfDebuggerUiPlugin;
import oracle.ide.Context;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Sub-view of ViewPortElement for DataStructurePane.
 * 
 */
class PageFlowStackStructureContentProvider extends
                                                DefaultStructureContentProvider {

    /**
     * Every path returns a list of at most one element. An empty list is returned when the parent
     * is neither kind of element or when nothing can be built.
     */
    @Override
    public List<Element> getChildren(Element parentElement, Context context,
                                     DebuggerEvaluator evaluator) {

        //// Allow DataStructure to display the view page stack
        if (parentElement instanceof ViewPortElement) {

            ViewPortElement viewPortElement = (ViewPortElement) parentElement;
            Attributes viewPortElementAttributes = viewPortElement.getAttributes();
            String viewPortId = viewPortElement.getViewPortId();

            // Both a null reference and the literal text "null" count as a missing id. Either one
            // logs a warning and yields no children.
            if((viewPortId == null) || viewPortId.equals("null")) {
                AdfDebuggerUiPlugin.logWarning("Error retrieve view port ID. The value is null", null);
                return Collections.emptyList();
            }
            
            // For example, id "vp1" gives the call text
            // ...getPageFlowStackEntryDebugSummaries("vp1").
            String expr =
                    MessageFormat.format(GET_PAGE_FLOW_STACK_ENTRY_DEBUG_SUMMARIES,
                                         viewPortId);
            DebuggeeData viewPageFlowStackEntryDebugSummariesAsDebuggeeData =
                    evaluator.evaluate(expr, null);

            // If the evaluation returns null, control falls through to the empty list at the end
            // of the method.
            if (viewPageFlowStackEntryDebugSummariesAsDebuggeeData != null) {

                // Note that we build the page flow stack bottom up.
                List<? extends DebuggeeData> pageFlowStackEntryDebugSummariesAsList =
                        viewPageFlowStackEntryDebugSummariesAsDebuggeeData.getChildren();
                // This flag is true only while handling the last summary in the list, which is the
                // first one visited by the loop.
                boolean firstIteration = true;
                PageFlowStackEntryElement nextPageFlowStackEntryElement =
                    null;
                PageFlowStackEntryElement pageFlowStackEntryElement;
                // Worked case with summaries [s0, s1, s2]: e2 is built with a null next, then e1
                // with next e2, then e0 with next e1. After the loop e0 is held and returned.
                for (int i = pageFlowStackEntryDebugSummariesAsList.size() -
                      1; i >= 0; i--) {
                    pageFlowStackEntryElement =
                            evaluatePageFlowStackEntryDebugSummary(viewPortId,
                                                                   pageFlowStackEntryDebugSummariesAsList.get(i),
                                                                   nextPageFlowStackEntryElement);
                    // Grab the DataControlFrameName
                    if (firstIteration) {
                        // The frame name is taken from the entry built from the last summary. A
                        // null or empty name is only logged, and only in debug mode, and is still
                        // stored on the view port.
                        String dataControlFrameName = pageFlowStackEntryElement.getDataControlFrameName();
                        if((dataControlFrameName == null)||(dataControlFrameName.length() == 0)) {
                            if(AdfDebugUITools.isDebugMode())
                                AdfDebuggerUiPlugin.logInfo("DataControlFrameName is null", null);
                        }
                        viewPortElement.setDataControlFrameName(dataControlFrameName);
                        firstIteration = false;
                    }                    

                    // Debug
                    if (pageFlowStackEntryElement instanceof BoundedTaskFlowStackEntryElement) {
                        BoundedTaskFlowStackEntryElement boundedTaskFlowStackEntryElement = (BoundedTaskFlowStackEntryElement) pageFlowStackEntryElement;
                        String documentName = boundedTaskFlowStackEntryElement.getDocumentName();
                        boolean debug = false;
                        if(debug)
                            System.out.println(documentName);
                    }
                    
                    // Apply ViewPortElement's CONTEXT_NOT_AVAILABLE flag.
                    // If the flag is set, then the elements'
                    // context may have been restored to an old context
                    // so we set the flag on these objects so
                    // we update them in the view
                    if (viewPortElementAttributes.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE)) {
                        // The flag is set on each entry but never cleared here, so entries built
                        // under a flagged view port all carry it.
                        Attributes pageFlowStackEntryElementAttributes = 
                            pageFlowStackEntryElement.getAttributes();
                        pageFlowStackEntryElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE); 
                    }
                    // The element just built becomes the next reference for the entry at the next
                    // lower index.
                    nextPageFlowStackEntryElement =
                            pageFlowStackEntryElement;
                }

                // Return top of page flow stack (shallowest entry)
                if (nextPageFlowStackEntryElement != null) {
                    // With an empty summary list nothing is built, so this branch is skipped and
                    // an empty list results.
                    return Collections.singletonList((Element) nextPageFlowStackEntryElement);
                }
            }
        } else if (parentElement instanceof PageFlowStackEntryElement) {
            
            // When an entry element is expanded, its single child depends on whether it is the top
            // entry.
            PageFlowStackEntryElement pageFlowStackEntryElement =
                (PageFlowStackEntryElement) parentElement;
            
            // If the page flow stack entry is top level, return the page
            // flow binding container, else return the first child element
            if (pageFlowStackEntryElement.isTop()) {
                DebuggeeData activityBindingContainerAsDebuggeeData =
                    pageFlowStackEntryElement.getActivityBindingContainerAsDebuggeeData();
                // Both a missing reference and a value that evaluates to null in the debuggee mean
                // no binding container node is shown.
                if ((activityBindingContainerAsDebuggeeData != null) &&
                    !DebuggerEvaluatorUtils.evaluateIsNull(activityBindingContainerAsDebuggeeData)) {
                    BindingContainerElement activityBindingContainerElement =
                        new BindingContainerElement(activityBindingContainerAsDebuggeeData,
                                                    evaluator);

                    // Apply PageFlowStackEntryElement's CONTEXT_NOT_AVAILABLE
                    // flag. If the flag is set, then the elements'
                    // context may have been restored to an old context
                    // so we set the flag on these objects so
                    // we update them in the view
                    Attributes pageFlowStackEntryElementAttributes = pageFlowStackEntryElement.getAttributes();
                    // The flag flows one step further down, from the entry to its binding
                    // container element.
                    if (pageFlowStackEntryElementAttributes.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE)) {
                        Attributes activityBindingContainerElementAttributes =
                                                   activityBindingContainerElement.getAttributes();
                        activityBindingContainerElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
                    }
                    return Collections.singletonList((Element) activityBindingContainerElement);
                }
            } else {
                // For a non-top entry only the first child from the entry's iterator is returned;
                // an entry with no children returns an empty list.
                if (pageFlowStackEntryElement.getChildren().hasNext()) {
                    Element childElement = pageFlowStackEntryElement.getChildren().next();
                    return Collections.singletonList(childElement);
                }
            }
        }
        return Collections.emptyList();
    }

    /**
     * Fields of one summary are matched by short label, and labels that match no constant are
     * ignored. Fields that are never seen keep their defaults: an index of -1 and null for
     * everything else.
     */
    private PageFlowStackEntryElement evaluatePageFlowStackEntryDebugSummary(String viewPortId, 
                                                                             DebuggeeData pageFlowStackEntryDebugSummaryAsDebuggeeData,
                                                                             PageFlowStackEntryElement nextPageFlowStackEntryElement) {
        DebuggeeData pageFlowStackEntryAsDebuggeeData = null;
        int pageFlowStackIndex = -1;
        String localTaskFlowId = null;
        String documentName = null;
        String fullyQualifiedName = null;
        DebuggeeData activityBindingContainerAsDebuggeeData =
            null;
        String dataControlFrameName = null;
        for (DebuggeeData fieldAsDebuggeeData : pageFlowStackEntryDebugSummaryAsDebuggeeData.getDeclaredFields()) {
            String fieldName = fieldAsDebuggeeData.getShortLabel();
            if (PAGE_FLOW_STACK_ENTRY_FIELD.equals(fieldName)) {
                pageFlowStackEntryAsDebuggeeData = fieldAsDebuggeeData;
            } else if (PAGE_FLOW_STACK_INDEX_FIELD.equals(fieldName)) {
                pageFlowStackIndex =
                        DebuggerEvaluatorUtils.evaluateInt(fieldAsDebuggeeData);
            } else if (LOCAL_TASK_FLOW_ID_FIELD.equals(fieldName)) {
                localTaskFlowId =
                        DebuggerEvaluatorUtils.evaluateString(fieldAsDebuggeeData);
            } else if (DOCUMENT_NAME_FIELD.equals(fieldName)) {
                documentName =
                        DebuggerEvaluatorUtils.evaluateString(fieldAsDebuggeeData);
            } else if (FULLY_QUALIFIED_NAME_FIELD.equals(fieldName)) {
                fullyQualifiedName =
                        DebuggerEvaluatorUtils.evaluateString(fieldAsDebuggeeData);
            } else if (ACTIVITY_BINDING_CONTAINER_FIELD.equals(fieldName)) {
                activityBindingContainerAsDebuggeeData =
                        fieldAsDebuggeeData;
            } else if (DATA_CONTROL_FRAME_NAME_FIELD.equals(fieldName)) {
                dataControlFrameName =
                        DebuggerEvaluatorUtils.evaluateString(fieldAsDebuggeeData);
            }
        }
        // Build entry
        PageFlowStackEntryElement pageFlowStackEntryElement;
        // A missing local task flow id selects the unbounded entry type. When an id is present, a
        // bounded entry is built that also records the document name and the fully qualified name.
        if (localTaskFlowId == null) {
            pageFlowStackEntryElement =
                    new UnboundedTaskFlowStackEntryElement(viewPortId,
                                                           pageFlowStackIndex,
                                                           pageFlowStackEntryAsDebuggeeData,
                                                           activityBindingContainerAsDebuggeeData,
                                                           dataControlFrameName,
                                                           nextPageFlowStackEntryElement);
        } else {
            pageFlowStackEntryElement = 
                    new BoundedTaskFlowStackEntryElement(viewPortId,
                                                         pageFlowStackIndex,
                                                         pageFlowStackEntryAsDebuggeeData,
                                                         localTaskFlowId,
                                                         documentName,
                                                         fullyQualifiedName,
                                                         activityBindingContainerAsDebuggeeData,
                                                         dataControlFrameName,
                                                         nextPageFlowStackEntryElement);
        }
        return pageFlowStackEntryElement;
    }
    /**
     * This field is not final; it is assigned once in the static block at the end of the class.
     */
    static PageFlowStackStructureContentProvider INSTANCE;

    /**
     * The constructor is private, so the static block is the only place an instance is created.
     */
    private PageFlowStackStructureContentProvider() {
        super();
    }
    /**
     * In this template {0} is the view port id, placed inside a quoted string literal.
     */
    private static final String GET_PAGE_FLOW_STACK_ENTRY_DEBUG_SUMMARIES = 
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getPageFlowStackEntryDebugSummaries(\"{0}\")";
    /**
     * These constants are the short labels of the summary object's fields, as compared in
     * evaluatePageFlowStackEntryDebugSummary.
     */
    private static final String PAGE_FLOW_STACK_ENTRY_FIELD = "pageFlowStackEntry";
    private static final String PAGE_FLOW_STACK_INDEX_FIELD = "pageFlowStackIndex";
    private static final String LOCAL_TASK_FLOW_ID_FIELD = "localTaskFlowId";
    private static final String DOCUMENT_NAME_FIELD = "documentName";
    private static final String FULLY_QUALIFIED_NAME_FIELD = "fullyQualifiedName";
    private static final String ACTIVITY_BINDING_CONTAINER_FIELD =
        "activityBindingContainer";
    private static final String DATA_CONTROL_FRAME_NAME_FIELD =
        "dataControlFrameName";
    static {
        PageFlowStackStructureContentProvider.INSTANCE = new PageFlowStackStructureContentProvider();
    }
}
