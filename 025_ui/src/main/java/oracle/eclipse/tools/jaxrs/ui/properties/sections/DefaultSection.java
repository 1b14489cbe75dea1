/*
 * Fallback property section that shows a single message label inside a scrolled form.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import oracle.eclipse.tools.jaxrs.ui.properties.Messages;

import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.ScrolledForm;
import org.eclipse.ui.forms.widgets.TableWrapData;
import org.eclipse.ui.forms.widgets.TableWrapLayout;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class DefaultSection extends AbstractPropertySection{
	

	@Override
	public void createControls(Composite parent,
			TabbedPropertySheetPage aTabbedPropertySheetPage) {
		super.createControls(parent, aTabbedPropertySheetPage);
		// The content goes into the form's body, which uses a table-wrap layout. The label is
		// placed left-aligned in that body.
		ScrolledForm form = getWidgetFactory().createScrolledForm(parent);
		Composite body = form.getBody();
		TableWrapLayout layout = new TableWrapLayout();
		body.setLayout(layout);
		CLabel activate = getWidgetFactory().createCLabel(body, Messages.properties_annotation_activate); 
		TableWrapData tD = new TableWrapData(TableWrapData.LEFT);
		activate.setLayoutData(tD);
	}
}
