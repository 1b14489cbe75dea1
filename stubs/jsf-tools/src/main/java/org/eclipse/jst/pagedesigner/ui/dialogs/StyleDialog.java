/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.ui.dialogs;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.css.core.internal.util.declaration.CSSPropertyContext;
import org.w3c.dom.Element;

/** Edits the style properties of an element, one preference page per property group. */
public class StyleDialog extends PreferenceDialog {
    private final Element element;
    private final CSSPropertyContext context;

    /**
     * @param shell the parent shell
     * @param manager the property pages
     * @param element the element
     * @param context the style properties being edited
     */
    public StyleDialog(Shell shell, PreferenceManager manager, Element element, CSSPropertyContext context) {
        super(shell, manager);
        this.element = element;
        this.context = context;
    }

    /** @return the element */
    public Element getElement() {
        return element;
    }

    /** @return the properties */
    public CSSPropertyContext getContext() {
        return context;
    }
}
