/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.elementedit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.PDPlugin;

/**
 * Makes the element edits of one tag library; contributed to org.eclipse.jst.pagedesigner.elementEditFactory
 * (&lt;elementEditFactory class="..."/&gt;).
 */
public interface IElementEditFactory {
    /**
     * @param tag a tag of the library
     * @return its element edit, or null
     */
    IElementEdit createElementEdit(TagIdentifier tag);

    /** @return the library uri */
    String getSupportedURI();

    /** The contributed factories. */
    final class Registry {
        /** The extension point. */
        public static final String POINT = "org.eclipse.jst.pagedesigner.elementEditFactory"; //$NON-NLS-1$

        private Registry() {
        }

        /** @return the contributed factories */
        public static List<IElementEditFactory> getFactories() {
            List<IElementEditFactory> result = new ArrayList<IElementEditFactory>();
            for (IConfigurationElement e : Platform.getExtensionRegistry().getConfigurationElementsFor(POINT)) {
                try {
                    result.add((IElementEditFactory) e.createExecutableExtension("class")); //$NON-NLS-1$
                } catch (CoreException ex) {
                    PDPlugin.log("Element edit factory", ex); //$NON-NLS-1$
                }
            }
            return result;
        }

        /**
         * @param tag a tag
         * @return the element edit of the first factory of its library that gives one, or null
         */
        public static IElementEdit createElementEdit(TagIdentifier tag) {
            for (IElementEditFactory f : getFactories()) {
                if (String.valueOf(f.getSupportedURI()).equals(String.valueOf(tag.getUri()))) {
                    IElementEdit edit = f.createElementEdit(tag);
                    if (edit != null) {
                        return edit;
                    }
                }
            }
            return null;
        }
    }
}
