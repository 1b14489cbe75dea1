/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.commands.single;

import org.eclipse.gef.commands.Command;
import org.w3c.dom.Element;

/** Sets (or, with a null value, removes) an attribute of an element. */
public class ChangeAttributeCommand extends Command {
    private final Element element;
    private final String attrName;
    private final String value;
    private String oldValue;

    /**
     * @param label the label
     * @param element the element
     * @param attrName the attribute
     * @param value the new value, null to remove
     */
    public ChangeAttributeCommand(String label, Element element, String attrName, String value) {
        super(label);
        this.element = element;
        this.attrName = attrName;
        this.value = value;
    }

    @Override
    public void execute() {
        oldValue = element.hasAttribute(attrName) ? element.getAttribute(attrName) : null;
        set(value);
    }

    @Override
    public void undo() {
        set(oldValue);
    }

    private void set(String v) {
        if (v == null) {
            element.removeAttribute(attrName);
        } else {
            element.setAttribute(attrName, v);
        }
    }
}
