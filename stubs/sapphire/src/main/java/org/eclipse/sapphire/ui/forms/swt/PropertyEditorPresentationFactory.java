/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.widgets.Composite;

/** Makes the presentation of a property editor. */
public abstract class PropertyEditorPresentationFactory
{
    public abstract PropertyEditorPresentation create( PropertyEditorPart part, SwtPresentation parent, Composite composite );
}
