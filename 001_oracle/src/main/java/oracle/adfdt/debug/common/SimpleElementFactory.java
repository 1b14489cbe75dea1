/*
 * Builds one element per call by wrapping the incoming debuggee data in a DebuggeeDataDecorator
 * with a fixed short label and, optionally, a fixed icon.
 */
package oracle.adfdt.debug.common;

import java.util.Collections;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.runner.DebuggeeData;
import oracle.ide.runner.DebuggerEvaluator;

import org.eclipse.swt.graphics.Image;

public class SimpleElementFactory
    implements ElementFactory {
    public SimpleElementFactory(String shortLabel) {
        mShortLabel = shortLabel;
    }

    public SimpleElementFactory(String shortLabel,
                                String iconKey) {
        mShortLabel = shortLabel;
        mIconKey = iconKey;
    }

    public SimpleElementFactory(String shortLabel,
                                Image icon) {
        mShortLabel = shortLabel;
        mIcon = icon;
    }

    /**
     * Each constructor sets at most one icon source, and the branch picks the matching decorator
     * constructor: a key first, then an image, otherwise the data's own icon is kept.
     */
    public List<Element> createElements(Context context,
                                        DebuggerEvaluator evaluator,
                                        DebuggeeData debuggeeData) {
	Element element;

        if (mIconKey != null) {
            element =
                    new DebuggeeDataDecorator(mShortLabel, mIconKey, debuggeeData);
        } else if (mIcon != null ) {
	    element =
                    new DebuggeeDataDecorator(mShortLabel, mIcon, debuggeeData);
	} else {
            element =
                    new DebuggeeDataDecorator(mShortLabel, debuggeeData);
        }

        // A new decorator is made on every call, and the returned single-element list is
        // immutable.
        return Collections.singletonList(element);
    }

    private String mShortLabel;
    private String mIconKey;
    private Image mIcon;
}
