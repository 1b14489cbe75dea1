/*
 * Picks one registered factory by the exact short label of the incoming data and lets it build the
 * elements.
 */
package oracle.adfdt.debug.common;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

public class SimpleCompositeElementFactory
    extends CompositeElementFactory {
    public List<Element> createElements(Context context,
                                        DebuggerEvaluator evaluator,
                                        DebuggeeData debuggeeData) {
        List<Element> elements;

        // Lookup is case-sensitive, since the label is used directly as the map key.
        String debuggeeDataShortLabel = debuggeeData.getShortLabel();
        ElementFactory elementFactory =
            getElementFactory(debuggeeDataShortLabel);
        if (elementFactory != null) {
            elements =
                    elementFactory.createElements(context, evaluator, debuggeeData);
        } else {
            // Data with an unregistered label yields the shared immutable empty list, so callers
            // must copy it before adding.
            elements = NO_ELEMENTS;
        }

        return elements;
    }
}
