/*
 * Forwards every Element call to a wrapped element. Subclasses can override just the methods whose
 * result they want to change, while the rest stay identical to the wrapped one.
 */
package oracle.adfdt.debug.common;

import java.util.Iterator;

import oracle.ide.model.Attributes;
import oracle.ide.model.Element;

import org.eclipse.swt.graphics.Image;

public class ElementDecorator
    implements Element {
    /**
     * The delegate is not checked here; a null delegate fails on the first forwarded call.
     */
    public ElementDecorator(Element delegateElement) {
        mDelegateElement = delegateElement;
    }

    public Element getDelegateElement() {
        return mDelegateElement;
    }

    // from Element
    public String getShortLabel() {
        return mDelegateElement.getShortLabel();
    }

    public String getLongLabel() {
        return mDelegateElement.getLongLabel();
    }

    public Image getIcon() {
        return mDelegateElement.getIcon();
    }

    public String getToolTipText() {
        return mDelegateElement.getToolTipText();
    }

    public Attributes getAttributes() {
        return mDelegateElement.getAttributes();
    }

    public Object getData() {
        return mDelegateElement.getData();
    }

    public boolean mayHaveChildren() {
        return mDelegateElement.mayHaveChildren();
    }

    /**
     * Children come straight from the delegate, so they are not themselves decorated.
     */
    public Iterator<Element> getChildren() {
        return mDelegateElement.getChildren();
    }

    // Element wrapped by this ElementDecorator
    private Element mDelegateElement;
}
