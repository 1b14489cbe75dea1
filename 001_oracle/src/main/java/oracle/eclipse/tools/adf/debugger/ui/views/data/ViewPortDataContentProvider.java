/*
 * Supplies the data panel's rows and columns for a view port node. When a view port element is
 * shown under the data root, it evaluates a static call in the debuggee, built from the view port
 * id, to fetch that view port's debug detail. It then turns the returned object's declared fields
 * into child elements through one shared factory. The static block registers a display label for
 * each known field name, and gives the scope and exception fields their own element factories;
 * this happens once when the class loads, before any getChildren call. Only view port elements get
 * the value column and the extra Type column.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.text.MessageFormat;
import java.util.Collections;
import java.util.List;

import oracle.adf.share.dt.debug.AdfViewDebugUtils;
import oracle.adf.share.dt.debug.AdfcDebugArb;
import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.TypeColumn;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.debug.common.DeclaredFieldsElementFactory;
import oracle.adfdt.debug.common.ExceptionElementFactory;
import oracle.adfdt.debug.scope.ScopeElementFactory;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class ViewPortDataContentProvider extends DefaultDataContentProvider {

    public ViewPortDataContentProvider() {
        super();
    }

    @Override
    public List<Element> getChildren(Element structureElement,
                                     Element parentElement, Context context,
                                     DebuggerEvaluator evaluator) {

        // Ensure that the AdfView debug utility class is loaded into the debuggee JVM
        //   before we attempt to load data for the view
        AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);

        // Both checks must pass; any other pairing, such as a view port under a parent that is not
        // the data root, returns an empty list without evaluating anything in the debuggee.
        if (structureElement instanceof ViewPortElement &&
            parentElement instanceof DataRootElement) {

            ViewPortElement viewPortElement = (ViewPortElement) structureElement;
            String viewPortId = viewPortElement.getViewPortId();

            // MessageFormat puts the id inside the quoted {0}, so an id of vp1 gives
            // getViewPortContextDebugDetail("vp1"), and a null id is formatted as the text null.
            DebuggeeData viewPortDebugDetailAsDebuggeeData =
                evaluator.evaluate(MessageFormat.format(GET_VIEW_PORT_CONTEXT_DEBUG_DETAIL, viewPortId), null);

            // The factory reads the declared fields of the evaluated object and builds one child
            // per field, using the labels and factories registered in the static block below.
            List<Element> children =
                DECLARED_FIELDS_ELEMENT_FACTORY.createElements(context, evaluator, viewPortDebugDetailAsDebuggeeData);
            return children;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Only view port elements get a value column; every other structure element gets none.
     */
    public boolean includeValueColumn(Element structureElement,
                                      Context context,
                                      DebuggerEvaluator evaluator) {
        return structureElement instanceof ViewPortElement;
    }

    /**
     * View port elements get the shared one-entry Type column list; anything else gets an empty
     * list.
     */
    public List<DataColumn> getAdditionalColumns(Element structureElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator) {

        if (structureElement instanceof ViewPortElement) {
            return ADDITIONAL_COLUMNS;
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Expression evaluated in the debuggee by getChildren; {0} is replaced with the view port id.
     */
    private static final String GET_VIEW_PORT_CONTEXT_DEBUG_DETAIL =
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getViewPortContextDebugDetail(\"{0}\")"; //$NON-NLS-1$

    // field names
    private static final String VIEW_PORT_ID_FIELD = "viewPortId"; //$NON-NLS-1$
    private static final String CLIENT_ID_FIELD = "clientId"; //$NON-NLS-1$
    private static final String INITIAL_TASK_FLOW_ID_FIELD = "initialTaskFlowId"; //$NON-NLS-1$
    private static final String CURRENT_TASK_FLOW_ID_FIELD = "currentTaskFlowId"; //$NON-NLS-1$
    private static final String VIEW_ACTIVITY_ID_FIELD = "viewActivityId"; //$NON-NLS-1$
    private static final String SUBMITTED_ACTIVITY_ID_FIELD = "submittedActivityId"; //$NON-NLS-1$
    private static final String FINAL_ACTIVITY_ID_FIELD = "finalActivityId"; //$NON-NLS-1$
    private static final String BOOKMARK_REDIRECT_OUTSTANDING_FIELD = "bookmarkRedirectOutstanding"; //$NON-NLS-1$
    private static final String VIEW_SCOPE_FIELD = "viewScope"; //$NON-NLS-1$
    private static final String EXCEPTION_FIELD = "exception"; //$NON-NLS-1$

    /**
     * Display labels from the resource class, paired with the field names above in the static
     * block.
     */
    private static final String VIEW_PORT_ID_SHORT_LABEL =
        AdfcDebugArb.VIEW_PORT_ID_SHORT_LABEL;
    private static final String CLIENT_ID_SHORT_LABEL =
        AdfcDebugArb.CLIENT_ID_SHORT_LABEL;
    private static final String INITIAL_TASK_FLOW_ID_SHORT_LABEL =
        AdfcDebugArb.INITIAL_TASK_FLOW_ID_SHORT_LABEL;
    private static final String CURRENT_TASK_FLOW_ID_SHORT_LABEL =
        AdfcDebugArb.CURRENT_TASK_FLOW_ID_SHORT_LABEL;
    private static final String VIEW_ACTIVITY_ID_SHORT_LABEL =
        AdfcDebugArb.VIEW_ACTIVITY_ID_SHORT_LABEL;
    private static final String SUBMITTED_ACTIVITY_ID_SHORT_LABEL =
        AdfcDebugArb.SUBMITTED_ACTIVITY_ID_SHORT_LABEL;
    private static final String FINAL_ACTIVITY_ID_SHORT_LABEL =
        AdfcDebugArb.FINAL_ACTIVITY_ID_SHORT_LABEL;
    private static final String BOOKMARK_REDIRECT_OUTSTANDING_SHORT_LABEL =
        AdfcDebugArb.BOOKMARK_REDIRECT_OUTSTANDING_SHORT_LABEL;
    private static final String VIEW_SCOPE_SHORT_LABEL =
        AdfcDebugArb.VIEW_SCOPE_SHORT_LABEL;
    private static final String EXCEPTION_SHORT_LABEL =
        AdfcDebugArb.EXCEPTION_SHORT_LABEL;

    // additional factories for various "field" elements
    private static final DeclaredFieldsElementFactory DECLARED_FIELDS_ELEMENT_FACTORY =
        new DeclaredFieldsElementFactory();


    static {
        // register display labels and special factories for the view port's declared fields
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(VIEW_PORT_ID_FIELD,
                                                          VIEW_PORT_ID_SHORT_LABEL);
        // Static initializers run in textual order, so the factory declared above already exists
        // when these registrations run; moving the block above that declaration would make it null
        // here.
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(CLIENT_ID_FIELD,
                                                          CLIENT_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(INITIAL_TASK_FLOW_ID_FIELD,
                                                          INITIAL_TASK_FLOW_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(CURRENT_TASK_FLOW_ID_FIELD,
                                                          CURRENT_TASK_FLOW_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(VIEW_ACTIVITY_ID_FIELD,
                                                          VIEW_ACTIVITY_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(SUBMITTED_ACTIVITY_ID_FIELD,
                                                          SUBMITTED_ACTIVITY_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(FINAL_ACTIVITY_ID_FIELD,
                                                          FINAL_ACTIVITY_ID_SHORT_LABEL);
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(BOOKMARK_REDIRECT_OUTSTANDING_FIELD,
                                                          BOOKMARK_REDIRECT_OUTSTANDING_SHORT_LABEL);
        // The view scope field gets its own scope factory instead of a plain label, so its content
        // is built as a scope element; the boolean argument is passed through unchanged.
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(VIEW_SCOPE_FIELD,
                                                          new ScopeElementFactory(VIEW_SCOPE_SHORT_LABEL, false));
        // The exception field is built by a dedicated exception factory that carries its label.
        DECLARED_FIELDS_ELEMENT_FACTORY.putElementFactory(EXCEPTION_FIELD,
                                                          new ExceptionElementFactory(EXCEPTION_SHORT_LABEL));
    }

    // additional columns for the data panel: a "Type" column
    private static final DataColumn TYPE_COLUMN = new TypeColumn();
    /**
     * singletonList is immutable, so callers of getAdditionalColumns cannot change the shared
     * list. It must follow TYPE_COLUMN, because static fields initialize in textual order and an
     * earlier declaration would wrap null.
     */
    private static final List<DataColumn> ADDITIONAL_COLUMNS =
        Collections.singletonList(TYPE_COLUMN);
}
