/*
 * Checks the element flags used by the ADF debugger and the decorator of deferred debuggee data.
 * The first test proves that the six flags are distinct single bits, that duplicate() gives
 * attributes independent of the original, and that a new element starts without ACTIVE. The second
 * test wraps a deferred node, built from the local Data class and a counting evaluator, in
 * AdfDebuggeeDataDecorator. It checks that the value is evaluated once and that the stored
 * children are kept.
 */
package oracle.ide.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;
import oracle.eclipse.tools.adf.debugger.ui.views.data.AdfDebuggeeDataDecorator;
import oracle.ide.Context;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggeeDataInfo;
import oracle.ide.runner.DebuggerEvaluator;

import org.junit.jupiter.api.Test;

/**
 * The debugger's element flags (current view port, context not available, changed or deferred
 * value) are distinct bits that are set and cleared independently on each element; a deferred
 * data element stays deferred, with its own children, once its value is shown.
 */
class ElementAttributesTest
{
    @Test
    void debuggerFlagsAreDistinctBitsOfEachElement()
    {
        int[] flags = { ElementAttributes.ACTIVE, AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE,
            AdfDebuggerElementAttributes.CHANGED_VALUE, AdfDebuggerElementAttributes.CURRENT_SELECTION,
            AdfDebuggerElementAttributes.DEFERRED_VALUE, AdfDebuggerElementAttributes.DEFERRED_VALUE_AVAILABLE };
        Set<Integer> bits = new HashSet<Integer>();
        for (int flag : flags)
        {
            // A bit count of one means each flag is a power of two; the set size check below
            // proves that no two flags are equal.
            assertEquals(1, Integer.bitCount(flag));
            bits.add(flag);
        }
        assertEquals(flags.length, bits.size());

        Element element = new DefaultElement();
        Attributes attributes = element.getAttributes();
        attributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
        // Duplicating before the changes below shows that later set and unset calls on the
        // original do not reach the copy.
        Attributes copy = attributes.duplicate();
        attributes.unset(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
        attributes.set(ElementAttributes.ACTIVE);

        assertTrue(copy.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE));
        assertFalse(copy.isSet(ElementAttributes.ACTIVE));
        assertTrue(element.getAttributes().isSet(ElementAttributes.ACTIVE));
        // A fresh element does not have ACTIVE, so setting it on one element does not affect any
        // other element.
        assertFalse(new DefaultElement().getAttributes().isSet(ElementAttributes.ACTIVE));
    }

    @Test
    void aDeferredNodeKeepsItsStoredChildrenOnceItsValueIsShown()
    {
        // Labels carry their quotes as the debuggee shows strings; the evaluator's "\"5\"" is
        // expected to come back from the decorator as 5.
        DebuggeeData child = new Data("\"row1\"", null);
        Data node = new Data(null, null);
        // The node's fields, found through getField: a name, the command to evaluate, a delay flag
        // reading true, and the stored children.
        node.fields.put("mName", new Data("\"Rows\"", null));
        node.fields.put("mEvaluationCommand", new Data("\"getValue()\"", null));
        node.fields.put("bDelayEvaluation", new Data("true", null));
        node.fields.put("mChildren", new Data(null, Arrays.asList(child)));
        // A one-element array serves as a counter that the anonymous evaluator can change.
        int[] evaluations = { 0 };
        DebuggerEvaluator evaluator = new DebuggerEvaluator()
        {
            public boolean hasExpired() { return false; }
            public Context getContext() { return null; }
            public Object getStackFrame() { return null; }
            // Counts each call and answers "\"5\"", whatever the statement is.
            public DebuggeeData evaluate(String statement, DebuggeeData context)
            {
                evaluations[0]++;
                return new Data("\"5\"", null);
            }
            public List<DebuggeeData> evaluate(List<String> statements, DebuggeeData context) { return null; }
        };
        AdfDebuggeeDataDecorator decorator = new AdfDebuggeeDataDecorator(node, evaluator);

        // Two reads but one evaluation: the first label is computed through the evaluator and the
        // second is served without calling it again.
        assertEquals("5", decorator.getLongLabel());
        assertEquals("5", decorator.getLongLabel());
        assertEquals(1, evaluations[0]);
        // The children come from the stored mChildren list, not from the evaluated value, which
        // has no children.
        assertEquals(Arrays.asList(child), decorator.getChildrenData());
    }

    /** Debuggee data with a label, named fields and children. */
    private static class Data extends DebuggeeDataInfo
    {
        /**
         * getField returns null for any name that was not put here.
         */
        final Map<String, DebuggeeData> fields = new HashMap<String, DebuggeeData>();
        private final String label;
        private final List<? extends DebuggeeData> children;

        Data(String label, List<? extends DebuggeeData> children)
        {
            super(null);
            this.label = label;
            this.children = children;
        }

        @Override
        public String getLongLabel() { return label; }

        @Override
        public List<? extends DebuggeeData> getChildren() { return children; }

        @Override
        public DebuggeeData getField(String fieldName) { return fields.get(fieldName); }
    }
}
