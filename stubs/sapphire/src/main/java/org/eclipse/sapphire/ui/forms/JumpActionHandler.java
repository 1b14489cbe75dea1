/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.Value;

/** Jumps to what a value refers to; enabled when there is a value. */
public abstract class JumpActionHandler extends PropertyEditorActionHandler
{
    @Override
    protected boolean computeEnablementState()
    {
        final Property property = property();
        return property instanceof Value && ( (Value<?>) property ).text() != null;
    }
}
