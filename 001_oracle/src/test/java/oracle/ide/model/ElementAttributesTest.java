package oracle.ide.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import oracle.adfdt.debug.common.AdfDebuggerElementAttributes;

import org.junit.jupiter.api.Test;

/**
 * The debugger's element flags (current view port, context not available, changed or deferred
 * value) are distinct bits that are set and cleared independently on each element.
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
            assertEquals(1, Integer.bitCount(flag));
            bits.add(flag);
        }
        assertEquals(flags.length, bits.size());

        Element element = new DefaultElement();
        Attributes attributes = element.getAttributes();
        attributes.set(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
        Attributes copy = attributes.duplicate();
        attributes.unset(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE);
        attributes.set(ElementAttributes.ACTIVE);

        assertTrue(copy.isSet(AdfDebuggerElementAttributes.CONTEXT_NOT_AVAILABLE));
        assertFalse(copy.isSet(ElementAttributes.ACTIVE));
        assertTrue(element.getAttributes().isSet(ElementAttributes.ACTIVE));
        assertFalse(new DefaultElement().getAttributes().isSet(ElementAttributes.ACTIVE));
    }
}
