/*
 * Builds the data-pane rows for a page flow stack entry selected in the structure pane. It
 * evaluates a debug-detail call in the debuggee for the entry's view port id and stack index. The
 * declared fields of the result are turned into labeled child elements by a shared factory. Page
 * flow scope and input parameter nodes are then appended when those fields are present. The two
 * column methods turn on the value column and a type column only for such entries. The factory's
 * field-to-label mapping and the column list are both set up once in the static initializer,
 * before any instance method can use them.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfViewDebugUtils;
import oracle.adf.share.dt.debug.AdfcDebugArb;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adfdt.controller.adfc.debug.pageflowstack.PageFlowStackEntryElement;
import oracle.adfdt.debug.common.DeclaredFieldsElementFactory;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

/**
 * Content provider for page flow stack entry elements.
 * 
 */
class PageFlowStackEntryDataContentProvider {

    public List<Element> getChildren(Element structureElement,
            Element parentElement, Context context, DebuggerEvaluator evaluator) {

        // Rows are produced only at the root of the data tree and only when the structure
        // selection is a stack entry. Every other combination falls through to an immutable empty
        // list.
        if ((parentElement instanceof DataRootElement)
                && (structureElement instanceof PageFlowStackEntryElement)) {
            // This runs before the expression below is evaluated, so the evaluation happens only
            // after this setup step on the evaluator.
            AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);
            PageFlowStackEntryElement pageFlowStackEntryElement = (PageFlowStackEntryElement) structureElement;
            String viewPortId = pageFlowStackEntryElement.getViewPortId();
            int pageFlowStackIndex =
                    pageFlowStackEntryElement.getPageFlowStackIndex();
            // For example, a view port id "vp1" and index 2 yield the call text
            // ...getPageFlowStackEntryDebugDetail("vp1", 2). The id is placed inside quotes and
            // the index as a bare number.
            String expr =
                    MessageFormat.format(GET_PAGE_FLOW_STACK_ENTRY_DEBUG_DETAIL,
                                         viewPortId, pageFlowStackIndex);
            // The null second argument to evaluate is passed unchanged. The result is the detail
            // object whose fields feed the elements built below.
            DebuggeeData pageFlowStackEntryDebugDetailAsDebuggeeData =
                    evaluator.evaluate(expr, null);

            // Only the field names registered in the static block are mapped to labels. Items are
            // appended to this list further down, so the factory must return a modifiable list.
            List<Element> children =
                DECLARED_FIELDS_ELEMENT_FACTORY.createElements(context,
                                                               evaluator,
                                                               pageFlowStackEntryDebugDetailAsDebuggeeData);

            // Page flow scope
            DebuggeeData pageFlowScopeAsDebuggeeData =
                pageFlowStackEntryDebugDetailAsDebuggeeData.getField(PAGE_FLOW_SCOPE_FIELD);
            // When the detail object has no page flow scope field, no scope node is added and the
            // declared-field rows alone are returned.
            if (pageFlowScopeAsDebuggeeData != null) {
                // The size is evaluated in the debuggee from the scope collection and passed to
                // the scope element along with the data.
                int pageFlowScopeSize =
                    DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator,
                                                                  pageFlowScopeAsDebuggeeData);
                Element pageFlowScopeElement =
                    new ScopeElement(PAGE_FLOW_SCOPE_SHORT_LABEL, pageFlowScopeAsDebuggeeData,
                                     pageFlowScopeSize, false);
                children.add(pageFlowScopeElement);
            }

            // Input Parameters
            DebuggeeData pageInputParametersAsDebuggeeData =
                pageFlowStackEntryDebugDetailAsDebuggeeData.getField(PAGE_FLOW_INPUT_PARAMETERS);
            if (pageInputParametersAsDebuggeeData != null) {
                int paramSize =
                    DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator,
                                                                  pageInputParametersAsDebuggeeData);
                // Input parameters are shown as a second ScopeElement built the same way as the
                // page flow scope node, with its own label and its own evaluated size.
                Element pageFlowScopeElement =
                    new ScopeElement(PAGE_FLOW_INPUT_PARAM_LABEL,
                                     pageInputParametersAsDebuggeeData,
                                     paramSize,
                                     false);
                children.add(pageFlowScopeElement);
            }

            // The resulting order is the declared-field elements first, then the page flow scope
            // node, then the input parameters node.
            return children;
        }
        return Collections.emptyList();
    }

    /**
     * The value column is shown only for stack entry elements; any other structure element returns
     * false.
     */
    public boolean includeValueColumn(Element structureElement,
                                      Context context,
                                      DebuggerEvaluator evaluator) {
        return (structureElement instanceof PageFlowStackEntryElement);
    }

    /**
     * Stack entries get the shared single-element list holding the type column, and every other
     * element gets an empty list.
     */
    public List<DataColumn> getAdditionalColumns(Element structureElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator) {
        if (structureElement instanceof PageFlowStackEntryElement) {
            return ADDITIONAL_COLUMNS;
        }
        return Collections.emptyList();
    }

    /**
     * This is assigned at the end of the static initializer, after the type column exists.
     */
    private static final List<DataColumn> ADDITIONAL_COLUMNS;
    /**
     * In this template {0} is the view port id, wrapped in quotes to form a string literal, and
     * {1} is the stack index.
     */
    private static final String GET_PAGE_FLOW_STACK_ENTRY_DEBUG_DETAIL = 
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getPageFlowStackEntryDebugDetail(\"{0}\", {1})";

    //// Elements
    private static final String TASK_FLOW_ID_FIELD = "taskFlowId";
    /**
     * These names must match the field names on the debuggee's detail object, since they are the
     * keys handed to the factory.
     */
    private static final String TASK_FLOW_CALL_ACTIVITY_ID_FIELD =
        "taskFlowCallActivityId";
    private static final String CALLING_VIEW_ACTIVITY_ID_FIELD =
        "callingViewActivityId";
    private static final String VIEW_REACHED_FIELD = "viewReached";
    private static final String TRANSACTION_STARTED_FIELD =
        "transactionStarted";
    private static final String TRANSACTION_SHARED_FIELD =
        "transactionShared";
    private static final String DATA_CONTROL_FRAME_CREATED_FIELD =
        "dataControlFrameCreated";
    private static final String DATA_CONTROL_FRAME_FIELD =
        "dataControlFrame";
    private static final String TRAIN_MODEL_FIELD = "trainModel";
    private static final String REMOTE_TASK_FLOW_CALL_FIELD =
        "remoteTaskFlowCall";
    private static final String RETURN_URL_FIELD = "returnUrl";
    /**
     * The pageFlowScope and inputParameters fields are not registered with the factory. They are
     * read directly in getChildren and shown as scope nodes instead.
     */
    private static final String PAGE_FLOW_SCOPE_FIELD = "pageFlowScope";
    private static final String PAGE_FLOW_INPUT_PARAMETERS =
        "inputParameters";

    /**
     * Display labels come from the constants in AdfcDebugArb and are paired one-to-one with the
     * field names above.
     */
    private static final String TASK_FLOW_ID_SHORT_LABEL =
        AdfcDebugArb.TASK_FLOW_ID_SHORT_LABEL;
    private static final String TASK_FLOW_CALL_ACTIVITY_ID_SHORT_LABEL =
        AdfcDebugArb.TASK_FLOW_CALL_ACTIVITY_ID_SHORT_LABEL;
    private static final String CALLING_VIEW_ACTIVITY_ID_SHORT_LABEL =
        AdfcDebugArb.CALLING_VIEW_ACTIVITY_ID_SHORT_LABEL;
    private static final String VIEW_REACHED_SHORT_LABEL =
        AdfcDebugArb.VIEW_REACHED_SHORT_LABEL;
    private static final String TRANSACTION_STARTED_SHORT_LABEL =
        AdfcDebugArb.TRANSACTION_STARTED_SHORT_LABEL;
    private static final String TRANSACTION_SHARED_SHORT_LABEL =
        AdfcDebugArb.TRANSACTION_SHARED_SHORT_LABEL;
    private static final String DATA_CONTROL_FRAME_CREATED_SHORT_LABEL =
        AdfcDebugArb.DATA_CONTROL_FRAME_CREATED_SHORT_LABEL;
    private static final String DATA_CONTROL_FRAME_SHORT_LABEL =
        AdfcDebugArb.DATA_CONTROL_FRAME_SHORT_LABEL;
    private static final String TRAIN_MODEL_SHORT_LABEL =
        AdfcDebugArb.TRAIN_MODEL_SHORT_LABEL;
    private static final String REMOTE_TASK_FLOW_CALL_SHORT_LABEL =
        AdfcDebugArb.REMOTE_TASK_FLOW_CALL_SHORT_LABEL;
    private static final String RETURN_URL_SHORT_LABEL =
        AdfcDebugArb.RETURN_URL_SHORT_LABEL;

    /**
     * A single factory is shared by all calls. Its mappings are written only in the static block,
     * so every call sees the same field set.
     */
    private static final DeclaredFieldsElementFactory DECLARED_FIELDS_ELEMENT_FACTORY =
        new DeclaredFieldsElementFactory();
    private static final String PAGE_FLOW_SCOPE_SHORT_LABEL =
        AdfcDebugArb.PAGE_FLOW_SCOPE_SHORT_LABEL;
    private static final String PAGE_FLOW_INPUT_PARAM_LABEL =
        AdfcDebugArb.PAGE_FLOW_INPUT_PARAM_LABEL;
    /**
     * This class builds its own TypeColumn instance here rather than using a shared common
     * instance.
     */
    private static final DataColumn TYPE_COLUMN = new TypeColumn();

    static {
        // Each registration pairs a debuggee field name with its display label. Eleven fields are
        // registered in total.
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(TASK_FLOW_ID_FIELD,
                TASK_FLOW_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(TASK_FLOW_CALL_ACTIVITY_ID_FIELD,
                TASK_FLOW_CALL_ACTIVITY_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(CALLING_VIEW_ACTIVITY_ID_FIELD,
                CALLING_VIEW_ACTIVITY_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(VIEW_REACHED_FIELD,
                VIEW_REACHED_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(TRANSACTION_STARTED_FIELD,
                TRANSACTION_STARTED_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(TRANSACTION_SHARED_FIELD,
                TRANSACTION_SHARED_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(DATA_CONTROL_FRAME_CREATED_FIELD,
                DATA_CONTROL_FRAME_CREATED_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(DATA_CONTROL_FRAME_FIELD,
                DATA_CONTROL_FRAME_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(TRAIN_MODEL_FIELD,
                TRAIN_MODEL_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(REMOTE_TASK_FLOW_CALL_FIELD,
                REMOTE_TASK_FLOW_CALL_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(RETURN_URL_FIELD,
                RETURN_URL_SHORT_LABEL);

        // The column list is an immutable singleton list, so callers cannot add columns to the
        // shared value.
        ADDITIONAL_COLUMNS = Collections.singletonList(TYPE_COLUMN);
    }
}
