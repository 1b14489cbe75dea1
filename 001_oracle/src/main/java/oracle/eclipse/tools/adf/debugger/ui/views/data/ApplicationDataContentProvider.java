/*
 * Fills the data table for an ApplicationDataElement by evaluating expressions in the debuggee. At
 * the top level it first checks that a current BindingContext exists, then asks for the
 * application data debug details of the data control frame named by the parent ViewPortElement and
 * wraps each child of their mDebugData field in an AdfDebuggeeDataDecorator. Deeper levels expand
 * such a decorator through getAdfDebuggeeDataChildren. Cases without data return the empty list.
 */
package oracle.eclipse.tools.adf.debugger.ui.views.data;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import oracle.adf.share.dt.debug.DataRootElement;
import oracle.adf.share.dt.debug.ViewPortElement;
import oracle.adfdt.model.debug.structure.ApplicationDataElement;
import oracle.ide.Context;
import oracle.ide.model.DataColumn;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

class ApplicationDataContentProvider extends AdfDebugDataContentProvider {
    private static final String GET_CURRENT_BINDING_CONTEXT =
        "oracle.adf.model.BindingContext.getCurrent()";

    @Override
    public List<Element> getChildren(Element structureElement,
                                     Element parentElement,
                                     Context context,
                                     DebuggerEvaluator evaluator) {
        List<Element> children = new ArrayList<Element>();
        if (structureElement instanceof ApplicationDataElement) {
            if (parentElement instanceof DataRootElement) {
                ApplicationDataElement ace =
                    (ApplicationDataElement)structureElement;
                Element structureParentElement = ace.getParentElement();
                // Stays empty when the structure's parent is not a ViewPortElement, and is
                // substituted into GET_DEBUG_DETAIL as it is.
                String dcFrameName = "";
                if (structureParentElement instanceof ViewPortElement){
                    dcFrameName =
                            ((ViewPortElement)structureParentElement).getDataControlFrameName();
                }
                // The result is cast to JDIValueDebuggeeDataInfo; a null JDI value means there is
                // no current binding context, so no rows are returned.
                JDIValueDebuggeeDataInfo bindingContext =
                    (JDIValueDebuggeeDataInfo)evaluateDebuggeeData(evaluator,
                                                                   GET_CURRENT_BINDING_CONTEXT,
                                                                   null);
                if (bindingContext.getJDIValue() == null)
                    return children;
                // A frame name dcFrame1 gives getApplicationDataDebugDetails("dcFrame1"); the name
                // is placed between the quotes without escaping.
                String statement =
                    MessageFormat.format(GET_DEBUG_DETAIL, dcFrameName);
                DebuggeeData debuggeeData =
                    evaluateDebuggeeData(evaluator, statement, null);
                if (debuggeeData != null) {
                    // Each child of mDebugData becomes one top-level row, wrapped with the
                    // evaluator so it can be expanded later.
                    DebuggeeData debugData = debuggeeData.getField("mDebugData");
                    if(debugData!=null)
                     {
                        for (DebuggeeData data : debugData.getChildren())
                        {
                            children.add(new AdfDebuggeeDataDecorator(data,evaluator));
                        }
                        return children;
                    }
                }
            } else if (parentElement instanceof AdfDebuggeeDataDecorator) {
                // Nested levels are expanded through the inherited helper, with the decorator as
                // the parent.
                children.addAll(getAdfDebuggeeDataChildren((AdfDebuggeeDataDecorator)parentElement,
                                                           evaluator));
            }
        }
        return children;
    }

    /**
     * Only ApplicationDataElement structures get a value column.
     */
    public boolean includeValueColumn(Element structureElement,
                                      Context context,
                                      DebuggerEvaluator evaluator) {
        return structureElement instanceof ApplicationDataElement;
    }

    /**
     * ApplicationDataElement structures use the inherited ADDITIONAL_COLUMNS; other structures
     * defer to the superclass.
     */
    @Override
    public List<DataColumn> getAdditionalColumns(Element structureElement,
                                                 Context context,
                                                 DebuggerEvaluator evaluator) {
        if (structureElement instanceof ApplicationDataElement) {
            return ADDITIONAL_COLUMNS;
        }
        return super.getAdditionalColumns(structureElement, context,
                                          evaluator);
    }

    /**
     * The {0} placeholder is filled with the data control frame name by MessageFormat.
     */
    private static final String GET_DEBUG_DETAIL =
        "oracle.adfinternal.model.debug.DebuggeeUtils.getApplicationDataDebugDetails(\"{0}\")";


}
