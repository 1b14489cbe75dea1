/*
 * Builds the debugger's structure tree of view ports and views by evaluating static calls in the
 * debuggee. From a context element it fetches the root view port summary. A view port node yields
 * one view node: a page view for the root, or a fragment view for a child. A view node yields its
 * binding container followed by its child view ports, sorted by the root's region list. The root
 * view port element is shared state: expanding it stores the page context and a region list, which
 * child view ports read back to build fragments and to be ordered. The tree must therefore be
 * expanded from the root downward.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import oracle.adf.share.dt.debug.AdfContextElement;
import oracle.adf.share.dt.debug.AdfViewDebugUtils;
import oracle.adf.share.dt.debug.BaseView;
import oracle.adf.share.dt.debug.ChildViewPortElement;
import oracle.adf.share.dt.debug.FragmentView;
import oracle.adf.share.dt.debug.JspView;
import oracle.adf.share.dt.debug.JspViewContext;
import oracle.adf.share.dt.debug.RegionInfo;
import oracle.adf.share.dt.debug.RegionList;
import oracle.adf.share.dt.debug.RootViewPortElement;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;
import oracle.adfdt.model.debug.structure.BindingContainerElement;
import oracle.ide.Context;
import oracle.ide.model.Attributes;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class ViewPortHierarchyStructureContentProvider extends DefaultStructureContentProvider {

    /**
     * Single shared instance; the private constructor stops other code from creating more.
     */
    static ViewPortHierarchyStructureContentProvider INSTANCE =
        new ViewPortHierarchyStructureContentProvider();


    private ViewPortHierarchyStructureContentProvider() {
    }

    @Override
    public List<Element> getChildren(Element parentElement, Context context,
                                     DebuggerEvaluator evaluator) {

        boolean isAdfcPresent = true;
        if (isAdfcPresent) {
            // Ensure that the AdfView debug utility class is loaded into the debuggee JVM
            //   before we attempt to load data for the view
            AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);

            // A context element gets at most one child, the root view port; if the evaluation
            // returns null, control falls through to the empty list.
            if (parentElement instanceof AdfContextElement) {

                DebuggeeData rootViewPortDebugSummaryAsDebuggeeData =
                    evaluator.evaluate(GET_ROOT_VIEW_PORT_CONTEXT_DEBUG_SUMMARY, null);
                if (rootViewPortDebugSummaryAsDebuggeeData != null) {
                    RootViewPortElement rootViewPortElement =
                        new RootViewPortElement();
                    // Fill the root view port element from the evaluated debug summary
                    evaluateViewPortDebugSummary(rootViewPortElement,
                                                 rootViewPortDebugSummaryAsDebuggeeData);

                    return Collections.singletonList((Element) rootViewPortElement);
                }
            } else {
                // Return child ViewPort *and* ViewElements
                if (parentElement instanceof ViewPortElement) {
                    // A view port yields its single view, and a view yields its binding container
                    // and child view ports, so the tree alternates between the two kinds.
                    return getChildrenForViewPort(parentElement, context, evaluator);
                } else if (parentElement instanceof BaseView) {
                    return getChildrenForView(parentElement, evaluator);
                }
            }
        }

        return Collections.EMPTY_LIST;
    }

    private List<Element> getChildrenForViewPort(Element parentElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator) {
        ViewPortElement viewPortElement = (ViewPortElement) parentElement;

        // Assume that if there's a view ID, that there's a page
        String viewId = viewPortElement.getViewId();
        if (viewId != null) {

            BaseView viewElement;
            // The root view port is the page itself. This branch records the page context and
            // region list on the root element, and child view ports read both back later, so it
            // must run before any child is expanded.
            if (viewPortElement instanceof RootViewPortElement) {
                RootViewPortElement rootViewPortElement = (RootViewPortElement) viewPortElement;

                viewElement = new JspView(viewId);

                JspViewContext jspViewContext =
                    viewElement.getJspViewContext(context);
                rootViewPortElement.setJspViewContext(jspViewContext);

                RegionList regionList = new RegionList();
                // The page view reports its contained regions through the evaluator, and each
                // region carries its model as debuggee data.
                Collection<RegionInfo> regionInfos =
                    ((JspView) viewElement).getContainedRegions(evaluator);
                Iterator<RegionInfo> itr = regionInfos.iterator();
                while (itr.hasNext()) {
                    RegionInfo regionInfo = itr.next();
                    DebuggeeData regionModelAsDebuggeeData =
                        regionInfo.getRegionModel();

                    // put *only* taskflow region models into the list
                    if (!DebuggerEvaluatorUtils.evaluateIsNull(regionModelAsDebuggeeData)) {
                        String regionModelActualType =
                            regionModelAsDebuggeeData.getFullyQualifiedActualType();
                        // An exact name match against the two types in the static set; a subclass
                        // of either type does not match, and its region is left out of the list.
                        if (TASK_FLOW_REGION_MODEL_FULLY_QUALIFIED_TYPES.contains(regionModelActualType)) {
                            // The region is keyed by the task flow binding name read from the
                            // model's field. Child view ports later look this list up with their
                            // client id.
                            String taskFlowBindingFullName =
                                DebuggerEvaluatorUtils.evaluateString(regionModelAsDebuggeeData.getField(TASK_FLOW_BINDING_FULL_NAME));
                            regionList.putRegionInfo(taskFlowBindingFullName,
                                                     regionInfo);
                        }
                    }
                }

                rootViewPortElement.setRegionList(regionList);
            } else {
                // Any view port that is not the root is cast to a child; another ViewPortElement
                // subtype would throw ClassCastException here.
                ChildViewPortElement childViewPortElement =
                    (ChildViewPortElement) viewPortElement;
                RootViewPortElement rootViewPortElement =
                    childViewPortElement.getRootViewPortElement();

                JspViewContext jspViewContext =
                    rootViewPortElement.getJspViewContext();

                RegionList regionList = rootViewPortElement.getRegionList();
                String clientId = viewPortElement.getClientId();
                // A null result means no task flow region was stored under this client id; the
                // fragment is still built, but it is marked as having no context.
                RegionInfo regionInfo = regionList.getRegionInfo(clientId);

                viewElement =
                        new FragmentView(jspViewContext, regionInfo, viewId);

                if (regionInfo == null) {
                    Attributes viewElementAttributes =
                        viewElement.getAttributes();
                    viewElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
                }
            }

            // Set the (relative) page name for this page/fragment
            String relativePageNameAsString =
                viewPortElement.getPageName();
            // The page name comes from the pageName field of the view port's debug summary.
            viewElement.setPage(relativePageNameAsString);
            // Set a pointer to the parent view port as contextual data on the view element
            viewElement.setContextualData(viewPortElement);

            // A view port already flagged as lacking context passes the flag on to its view, so
            // both nodes show the same state.
            Attributes viewPortElementAttributes =
                viewPortElement.getAttributes();
            if (viewPortElementAttributes.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE)) {
                Attributes viewElementAttributes = viewElement.getAttributes();
                viewElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
            }
            return Collections.singletonList((Element) viewElement);
        }

        return Collections.EMPTY_LIST;
    }

    private List<Element> getChildrenForView(Element parentElement,
                                             DebuggerEvaluator evaluator) {
        // Relies on getChildrenForViewPort having stored the view port as this view's contextual
        // data.
        BaseView viewElement = (BaseView) parentElement;
        // Order matters: the binding container, if any, comes first and the child view ports
        // follow.
        List<Element> childrenOfViewElement = new LinkedList<Element>();

        ViewPortElement viewPortElement =
            (ViewPortElement) viewElement.getContextualData();

        // add a binding container element for this view port
        DebuggeeData viewBindingContainerAsDebuggeeData =
            viewPortElement.getViewBindingContainerAsDebuggeeData();
        // Both a missing field (Java null) and a field that holds null in the debuggee leave out
        // the binding container node.
        if (viewBindingContainerAsDebuggeeData != null &&
            !DebuggerEvaluatorUtils.evaluateIsNull(viewBindingContainerAsDebuggeeData)) {
            DebuggeeData viewBindingContainerDebugContextAsDebuggeeData =
                viewPortElement.getViewBindingContainerDebugContextAsDebuggeeData();

            BindingContainerElement viewBindingContainerElement =
                new BindingContainerElement(viewBindingContainerAsDebuggeeData,
                                            viewBindingContainerDebugContextAsDebuggeeData,
                                            evaluator);
            childrenOfViewElement.add(viewBindingContainerElement);

            Attributes viewPortElementElementAttributes =
                viewPortElement.getAttributes();
            // The binding container inherits the view port's context-not-available flag in the
            // same way the view does.
            if (viewPortElementElementAttributes.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE)) {
                Attributes viewBindingContainerElementAttributes =
                    viewBindingContainerElement.getAttributes();
                viewBindingContainerElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
            }
        }

        // add any child view ports
        RootViewPortElement rootViewPortElement =
            viewPortElement.getRootViewPortElement();
        String viewPortId = viewPortElement.getViewPortId();
        // For view port id vp1 the statement becomes getChildViewPortContextDebugSummaries("vp1").
        String statement =
            MessageFormat.format(GET_CHILD_VIEW_PORT_CONTEXT_DEBUG_SUMMARIES,
                                 viewPortId);
        DebuggeeData childViewPortDebugSummariesAsDebuggeeData =
            evaluator.evaluate(statement, null);
        // A null result, like a null root summary, leaves the child view ports out of the tree.
        if (childViewPortDebugSummariesAsDebuggeeData == null) {
            return childrenOfViewElement;
        }
        List<? extends DebuggeeData> childViewPortDebugSummariesAsList =
            childViewPortDebugSummariesAsDebuggeeData.getChildren();
        // Each child of the evaluated result is one child view port summary, so the list is sized
        // to their count.
        List<ChildViewPortElement> childViewPortElements =
            new ArrayList<ChildViewPortElement>(childViewPortDebugSummariesAsList.size());
        for (Iterator<? extends DebuggeeData> itr =
             childViewPortDebugSummariesAsList.iterator();
             itr.hasNext(); ) {
            DebuggeeData childViewPortDebugSummaryAsDebuggeeData =
                itr.next();

            ChildViewPortElement childViewPortElement =
                new ChildViewPortElement();
            evaluateViewPortDebugSummary(childViewPortElement,
                                         childViewPortDebugSummaryAsDebuggeeData);
            // Every child points at the same root, so expanding it later can reach the page
            // context and region list.
            childViewPortElement.setRootViewPortElement(rootViewPortElement);

            childViewPortElements.add(childViewPortElement);
        }

        RegionList regionList = rootViewPortElement.getRegionList();
        // The region list acts as the comparator, so the child order is whatever it defines for
        // these elements. For the root view, that list was set when the root view port was
        // expanded.
        Collections.sort(childViewPortElements, regionList);

        // Appended after the binding container, if one was added.
        childrenOfViewElement.addAll(childViewPortElements);

        return childrenOfViewElement;
    }

    @SuppressWarnings("unchecked")
    private void evaluateViewPortDebugSummary(ViewPortElement viewPortElement,
                                              DebuggeeData viewPortDebugSummaryAsDebuggeeData) {
        // The unchecked cast exposes each declared field's name. An entry of another type fails
        // only when the loop reads it.
        List<JDIValueDebuggeeDataInfo> list =
            (List<JDIValueDebuggeeDataInfo>) viewPortDebugSummaryAsDebuggeeData.getDeclaredFields();
        // An empty field list queues an error dialog with asyncExec, which runs it on the display
        // thread without blocking this caller. The loop below then reads nothing, so the element
        // keeps its default values.
        if (list.size() == 0) {
            Display.getDefault().asyncExec(new Runnable() {
                            @Override
                            public void run() {
                                Status sts =
                                    new Status(IStatus.ERROR, "oracle.eclipse.tools.adf.debugger.ui",
                                               "Failed to retrieve root ViewPort debug information from ADF runtime. " +
                                               "You will not be able to access complete runtime information in ADF Structure and Data View." +
                                               "Please restart the debugger and try again.",
                                               null);
                                ErrorDialog.openError(Display.getDefault().getActiveShell(),
                                                      "Error",
                                                      "Unable to load view port debug information for the ADF page. ",
                                                      sts);
                            }
                        });

        }
        // Fields are matched by name and unknown names are ignored. A field absent from the
        // summary leaves its property unset; for example, a missing viewId makes
        // getChildrenForViewPort return no view.
        for (JDIValueDebuggeeDataInfo field : list) {
            String fieldName = field.getFieldName();
            if (VIEW_PORT_CONTEXT_FIELD.equals(fieldName)) {
                DebuggeeData viewPortContextAsDebuggeeData =
                    field;
                // The view port context object itself is kept as the element's debuggee data.
                viewPortElement.setDebuggeeData(viewPortContextAsDebuggeeData);
            } else if (VIEW_PORT_ID_FIELD.equals(fieldName)) {
                String viewPortId =
                    DebuggerEvaluatorUtils.evaluateString(field);
                viewPortElement.setViewPortId(viewPortId);
            } else if (VIEW_ID_FIELD.equals(fieldName)) {
                String viewId = DebuggerEvaluatorUtils.evaluateString(field);
                viewPortElement.setViewId(viewId);
            } else if (PAGE_NAME_FIELD.equals(fieldName)) {
                String pageName =
                    DebuggerEvaluatorUtils.evaluateString(field);
                viewPortElement.setPageName(pageName);
            } else if (CLIENT_ID_FIELD.equals(fieldName)) {
                String clientId =
                    DebuggerEvaluatorUtils.evaluateString(field);
                viewPortElement.setClientId(clientId);
            } else if (CURRENT_VIEW_PORT_FIELD.equals(fieldName)) {
                boolean currentViewPort =
                    DebuggerEvaluatorUtils.evaluateBoolean(field);
                viewPortElement.setCurrentViewPort(currentViewPort);
            } else if (VIEW_BINDING_CONTAINER_FIELD.equals(fieldName)) {
                DebuggeeData viewBindingContainerAsDebuggeeData = field;
                viewPortElement.setViewBindingContainerAsDebuggeeData(viewBindingContainerAsDebuggeeData);
            } else if (VIEW_BINDING_CONTAINER_DEBUG_CONTEXT_FIELD.equals(fieldName)) {
                DebuggeeData viewBindingContainerDebugContextAsDebuggeeData =
                    field;
                viewPortElement.setViewBindingContainerDebugContextAsDebuggeeData(viewBindingContainerDebugContextAsDebuggeeData);
            } else if (CONTEXT_AVAILABLE_FIELD.equals(fieldName)) {
                boolean contextAvailable =
                    DebuggerEvaluatorUtils.evaluateBoolean(field);
                Attributes viewPortElementAttributes =
                    viewPortElement.getAttributes();
                // Only a false value sets the flag; true leaves the attributes untouched, so a
                // flag set earlier is never cleared here.
                if (!contextAvailable) {
                    viewPortElementAttributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
                }
            }
        }
    }

    /**
     * Filled by the static block at the end of the class; it is declared first so that it already
     * exists when that block runs.
     */
    private static final Set<String> TASK_FLOW_REGION_MODEL_FULLY_QUALIFIED_TYPES =
        new HashSet<String>();

    /**
     * Expression without arguments, evaluated by getChildren for a context element.
     */
    public static final String GET_ROOT_VIEW_PORT_CONTEXT_DEBUG_SUMMARY =
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getRootViewPortContextDebugSummary()"; //$NON-NLS-1$
    /**
     * {0} is filled with the parent view port id in getChildrenForView.
     */
    private static final String GET_CHILD_VIEW_PORT_CONTEXT_DEBUG_SUMMARIES =
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getChildViewPortContextDebugSummaries(\"{0}\")"; //$NON-NLS-1$

    /**
     * Field of a task flow region model whose string value keys the region list.
     */
    private static final String TASK_FLOW_BINDING_FULL_NAME =
        "mTaskFlowBindingFullName"; //$NON-NLS-1$

    /**
     * Declared field names of a view port debug summary, matched in evaluateViewPortDebugSummary.
     */
    private static final String VIEW_PORT_CONTEXT_FIELD =
        "viewPortContext"; //$NON-NLS-1$
    private static final String VIEW_PORT_ID_FIELD = "viewPortId"; //$NON-NLS-1$
    private static final String VIEW_ID_FIELD = "viewId"; //$NON-NLS-1$
    private static final String PAGE_NAME_FIELD = "pageName"; //$NON-NLS-1$
    private static final String CLIENT_ID_FIELD = "clientId"; //$NON-NLS-1$
    private static final String CURRENT_VIEW_PORT_FIELD =
        "currentViewPort"; //$NON-NLS-1$
    private static final String VIEW_BINDING_CONTAINER_FIELD =
        "viewBindingContainer"; //$NON-NLS-1$
    private static final String VIEW_BINDING_CONTAINER_DEBUG_CONTEXT_FIELD =
        "viewBindingContainerDebugContext"; //$NON-NLS-1$
    private static final String CONTEXT_AVAILABLE_FIELD =
        "contextAvailable"; //$NON-NLS-1$

    static {
        // populate the set of fully qualified type names for supported Task Flow RegionModel classes
        TASK_FLOW_REGION_MODEL_FULLY_QUALIFIED_TYPES.add("oracle.adf.controller.internal.binding.TaskFlowRegionModel"); //$NON-NLS-1$
        // Nested types are matched by their binary name, with $ separating the inner class,
        // because exact string comparison is used.
        TASK_FLOW_REGION_MODEL_FULLY_QUALIFIED_TYPES.add("oracle.adf.controller.internal.binding.DCTaskFlowBinding$InnerTaskFlowRegionModel"); //$NON-NLS-1$
    }
}
