/* Stand-in for the JSF tools (web page editor) type of this name: only what the callers use. */
package org.eclipse.jst.pagedesigner.editors;

import org.eclipse.core.resources.IFile;
import org.eclipse.ui.views.properties.IPropertySheetPage;

/**
 * Makes the property sheet page of the web page editor; contributed to
 * org.eclipse.jst.pagedesigner.propertySheetPageFactory (&lt;propertySheetPageFactory class="..."/&gt;).
 */
public abstract class AbstractPropertySheetPageFactory {
    /**
     * @param file the page
     * @return the property sheet page, or null for the default
     */
    public abstract IPropertySheetPage createPage(IFile file);
}
