/*
 * Keeps a registry from a debuggee data short label to the element factory that handles it.
 * Subclasses supply createElements and decide which label to look up.
 */
package oracle.adfdt.debug.common;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Image;

public abstract class CompositeElementFactory
    implements ElementFactory {
    /**
     * Each overload wraps its arguments in a SimpleElementFactory, except the last, which stores
     * the given factory; registering a label again replaces its factory.
     */
    public void putElementFactory(String debuggeeDataShortLabel,
                                  String elementShortLabel) {
        mContents.put(debuggeeDataShortLabel,
                      new SimpleElementFactory(elementShortLabel));
    }

    public void putElementFactory(String debuggeeDataShortLabel,
                                  String elementShortLabel,
                                  String elementIconKey) {
        mContents.put(debuggeeDataShortLabel,
                      new SimpleElementFactory(elementShortLabel,
                                               elementIconKey));
    }

    public void putElementFactory(String debuggeeDataShortLabel,
				  String elementShortLabel,
				  Image elementIcon) {
	mContents.put(debuggeeDataShortLabel,
		      new SimpleElementFactory(elementShortLabel,
					       elementIcon));
    }

    public void putElementFactory(String debuggeeDataShortLabel,
				  ElementFactory elementFactory) {
	mContents.put(debuggeeDataShortLabel,
		      elementFactory);
    }

    protected ElementFactory getElementFactory(String debuggeeDataShortLabel) {
        return mContents.get(debuggeeDataShortLabel);
    }

    /**
     * A LinkedHashMap keeps registration order, which DeclaredFieldsElementFactory iterates;
     * re-registering an existing label keeps its original position.
     */
    protected Map<String, ElementFactory> mContents =
        new LinkedHashMap<String, ElementFactory>();
}
