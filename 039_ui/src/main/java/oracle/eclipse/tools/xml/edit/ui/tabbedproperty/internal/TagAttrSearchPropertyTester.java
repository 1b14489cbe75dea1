/*
 * Answers the expression property "canLaunchGoToPropertyDialog" from the workbench state rather
 * than from the receiver. The result is true only if the Properties view is open on the active
 * page and shows a tabbed page. One of that page's active tabs must also have an
 * EObjectSectionDescriptor. The test has to pass each null and type check in that chain, or it
 * returns false.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import java.util.List;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.IPage;
import org.eclipse.ui.views.properties.PropertySheet;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class TagAttrSearchPropertyTester extends PropertyTester {
	private static final String TAG_ATTR_SEARCH_PROPERTY = "canLaunchGoToPropertyDialog"; //$NON-NLS-1$
	private static final String PROPERTY_SHEET = "org.eclipse.ui.views.PropertySheet"; //$NON-NLS-1$

	/**
	 * The receiver, args and expectedValue are not read; any other property name returns false
	 * straight away.
	 */
	public boolean test(final Object receiver, final String property, final Object[] args, final Object expectedValue) {
		// The check that the workbench is not closing comes before any window or page is looked
		// up.
		if (property.equals(TAG_ATTR_SEARCH_PROPERTY) && !PlatformUI.getWorkbench().isClosing()) {
			IWorkbenchWindow workbenchWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

			if (workbenchWindow != null) {
				IWorkbenchPage page = workbenchWindow.getActivePage();

				if (page != null) {
					IViewPart viewPart = page.findView(PROPERTY_SHEET);

					if (viewPart instanceof PropertySheet) {
						IPage currentPage = ((PropertySheet) viewPart).getCurrentPage();

						if (currentPage instanceof TabbedPropertySheetPage) {
							TabbedPropertySheetPage tabbedPropertySheetPage = (TabbedPropertySheetPage) currentPage;

							for (ITabDescriptor tabDescriptor : tabbedPropertySheetPage.getActiveTabs()) {
								List<ISectionDescriptor> sectionDescriptors = tabDescriptor.getSectionDescriptors();

								for (ISectionDescriptor sectionDescriptor : sectionDescriptors) {
									// The first EObjectSectionDescriptor found on any active tab
									// ends the search with true.
									if (sectionDescriptor instanceof EObjectSectionDescriptor) {
										return true;
									}
								}
							}
						}
					}
				}
			}
		}

		return false;
	}
}
