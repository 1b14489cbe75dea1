/*
 * Creates a single element for an exception value, marking it with the exception icon only when
 * DebuggerEvaluatorUtils.evaluateIsNull reports false for the data.
 */
package oracle.adfdt.debug.common;

import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.debugger.ui.views.data.DebuggerEvaluatorUtils;
import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class ExceptionElementFactory
    implements ElementFactory {
    public ExceptionElementFactory(String shortLabel) {
        mShortLabel = shortLabel;
    }

    public List<Element> createElements(Context context,
                                        DebuggerEvaluator evaluator,
                                        DebuggeeData debuggeeData) {
        Element element;
        // Otherwise the data's own icon is kept. In both branches the fixed short label is written
        // into the data as its display name, and the returned list is immutable.
        if (!DebuggerEvaluatorUtils.evaluateIsNull(debuggeeData)) {
            element =
                    new DebuggeeDataDecorator(mShortLabel, "EXCEPTION", debuggeeData);
        } else {
            element =
                    new DebuggeeDataDecorator(mShortLabel, debuggeeData);
        }

        return Collections.singletonList(element);
    }

    private String mShortLabel;
}
