/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms.swt;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.forms.PropertyEditorPart;
import org.eclipse.swt.widgets.Composite;

/** A list editor showing the possible values as check boxes. */
public class CheckBoxListPropertyEditorPresentation extends PropertyEditorPresentation
{
    public CheckBoxListPropertyEditorPresentation( final PropertyEditorPart part, final SwtPresentation parent, final Composite composite )
    {
        super( part, parent, composite );
    }

    public static final class Entry
    {
        private final String value;
        private final Element element;

        public Entry( final String value, final Element element )
        {
            this.value = value;
            this.element = element;
        }

        public String value()
        {
            return this.value;
        }

        /** The text shown for the entry: its value. */
        public String label()
        {
            return this.value;
        }

        public Element element()
        {
            return this.element;
        }

        public boolean selected()
        {
            return this.element != null;
        }
    }
}
