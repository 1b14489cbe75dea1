/*
 * Builds the list of scope nodes shown under the current ADF context while debugging.
 * getScopeElements first makes sure the debugger helper classes are loaded in the debuggee. It
 * then evaluates ADFContext.getCurrent() there and asks that context object for its four scopes in
 * one call. Page flow scope comes from a separate evaluation of the controller's current scopes
 * debug detail. Each scope that the debuggee returns as non-null becomes one ScopeElement,
 * labelled from AdfContextDebugArb or AdfcDebugArb, with its entry count evaluated up front.
 */
package oracle.adf.share.dt.debug;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

import oracle.adfdt.debug.common.DeclaredFieldsElementFactory;
import oracle.adfdt.debug.scope.ScopeElement;
import oracle.adfdt.debug.scope.ScopeElementFactory;
import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class AdfContextScopesUtils {
    private AdfContextScopesUtils() {
    }

    /**
     * Returns a List of the scope elements of the current ADF context.
     * @param evaluator The DebuggerEvaluator
     * @param structure the structure flag passed on to each scope element
     * @return a List of the scope elements
     */
    static public List<Element> getScopeElements(DebuggerEvaluator evaluator, boolean structure) {
        // Loading the helper classes must come first, because the debug detail expression below
        // names a class that is among those loaded.
        AdfViewDebugUtils.ensureUtilClassLoaded(evaluator);
        List<Element> scopeElements = new LinkedList<Element>();
        DebuggeeData adfContextAsDebuggeeData =
            evaluator.evaluate(ADF_CONTEXT_GET_CURRENT, null);
        // One evaluation runs each method name in ADF_CONTEXT_GET_SCOPES against the context
        // object. The result is indexed by that list's order, so the four get calls below assume a
        // list of at least four entries.
        List<DebuggeeData> adfContextScopesAsDebuggeeData =
            evaluator.evaluate(ADF_CONTEXT_GET_SCOPES, adfContextAsDebuggeeData);
        DebuggeeData requestScopeAsDebuggeeData = adfContextScopesAsDebuggeeData.get(0);
        DebuggeeData viewScopeAsDebuggeeData = adfContextScopesAsDebuggeeData.get(1);
        DebuggeeData sessionScopeAsDebuggeeData = adfContextScopesAsDebuggeeData.get(2);
        DebuggeeData applicationScopeAsDebuggeeData = adfContextScopesAsDebuggeeData.get(3);
        // This is evaluated with no receiver, as a static call; a null result skips page flow
        // scope entirely instead of failing.
        DebuggeeData currentScopesDebugDetailAsDebuggeeData =
            evaluator.evaluate(GET_CURRENT_SCOPES_DEBUG_DETAIL, null);
        if (currentScopesDebugDetailAsDebuggeeData != null) {
            // The factory turns the declared fields of the debug detail object into elements. Only
            // the pageFlowScope field is mapped here, to a ScopeElementFactory carrying the page
            // flow label and the structure flag.
            DeclaredFieldsElementFactory declaredFieldsElementFactory =
                new DeclaredFieldsElementFactory();
            declaredFieldsElementFactory.putElementFactory(PAGE_FLOW_SCOPE_FIELD,
                                                           new ScopeElementFactory(PAGE_FLOW_SCOPE_SHORT_LABEL,
                                                                                   structure));
            List<Element> pageScopeElements =
                declaredFieldsElementFactory.createElements(new Context(), evaluator,
                                                            currentScopesDebugDetailAsDebuggeeData);
            // Page flow elements go first, so the resulting order is page flow, request, session,
            // view, application, which differs from the evaluation order of request, view,
            // session, application.
            scopeElements.addAll(pageScopeElements);
        }
        if (requestScopeAsDebuggeeData != null) {
            // The size is evaluated in the debuggee now, with one evaluation per scope, and stored
            // in the element.
            int requestScopeSize =
                DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator, requestScopeAsDebuggeeData);
            Element requestScopeElement =
                new ScopeElement(REQUEST_SCOPE_SHORT_LABEL, requestScopeAsDebuggeeData,
                                 requestScopeSize, structure);
            scopeElements.add(requestScopeElement);
        }
        if (sessionScopeAsDebuggeeData != null) {
            int sessionScopeSize =
                DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator, sessionScopeAsDebuggeeData);
            Element sessionScopeElement =
                new ScopeElement(SESSION_SCOPE_SHORT_LABEL, sessionScopeAsDebuggeeData,
                                 sessionScopeSize, structure);
            scopeElements.add(sessionScopeElement);
        }
        if (viewScopeAsDebuggeeData != null) {
            int viewScopeSize =
                DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator, viewScopeAsDebuggeeData);
            Element sessionScopeElement =
                new ScopeElement(VIEW_SCOPE_SHORT_LABEL, viewScopeAsDebuggeeData, viewScopeSize,
                                 structure);
            scopeElements.add(sessionScopeElement);
        }

        if (applicationScopeAsDebuggeeData != null) {
            int applicationScopeSize =
                DebuggerEvaluatorUtils.evaluateCollectionSize(evaluator, applicationScopeAsDebuggeeData);
            Element applicationScopeElement =
                new ScopeElement(APPLICATION_SCOPE_SHORT_LABEL,
                                 applicationScopeAsDebuggeeData, applicationScopeSize, structure);
            scopeElements.add(applicationScopeElement);
        }
        return scopeElements;
    }

    private static final String ADF_CONTEXT_GET_CURRENT =
        "oracle.adf.share.ADFContext.getCurrent()";
    private static final String ADF_CONTEXT_GET_REQUEST_SCOPE = "getRequestScope()";
    private static final String ADF_CONTEXT_GET_VIEW_SCOPE = "getViewScope()";
    private static final String ADF_CONTEXT_GET_SESSION_SCOPE = "getSessionScope()";
    private static final String ADF_CONTEXT_GET_APPLICATION_SCOPE = "getApplicationScope()";

    /**
     * The order here fixes the indices read in getScopeElements: 0 request, 1 view, 2 session, 3
     * application. Inserting or reordering entries would attach the wrong label to a scope.
     */
    private static final List<String> ADF_CONTEXT_GET_SCOPES =
        Arrays.asList(new String[] { ADF_CONTEXT_GET_REQUEST_SCOPE, ADF_CONTEXT_GET_VIEW_SCOPE,
                                     ADF_CONTEXT_GET_SESSION_SCOPE,
                                     ADF_CONTEXT_GET_APPLICATION_SCOPE });
    private static final String GET_CURRENT_SCOPES_DEBUG_DETAIL =
        "oracle.adfinternal.controller.debug.DebugFacadeImpl.getCurrentScopesDebugDetail()";
    private static final String PAGE_FLOW_SCOPE_FIELD = "pageFlowScope";
    private static final String REQUEST_SCOPE_SHORT_LABEL =
        AdfContextDebugArb.REQUEST_SCOPE_SHORT_LABEL;
    private static final String SESSION_SCOPE_SHORT_LABEL =
        AdfContextDebugArb.SESSION_SCOPE_SHORT_LABEL;
    private static final String VIEW_SCOPE_SHORT_LABEL =
            AdfContextDebugArb.VIEW_SCOPE_SHORT_LABEL;
    private static final String APPLICATION_SCOPE_SHORT_LABEL =
        AdfContextDebugArb.APPLICATION_SCOPE_SHORT_LABEL;
    private static final String PAGE_FLOW_SCOPE_SHORT_LABEL =
        AdfcDebugArb.PAGE_FLOW_SCOPE_SHORT_LABEL;
}
