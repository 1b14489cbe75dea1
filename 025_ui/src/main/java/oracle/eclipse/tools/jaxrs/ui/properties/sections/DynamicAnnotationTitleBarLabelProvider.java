/*
 * Gives the properties title bar the same fixed message whatever element is selected.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import oracle.eclipse.tools.jaxrs.ui.properties.Messages;

import org.eclipse.jface.viewers.LabelProvider;

public class DynamicAnnotationTitleBarLabelProvider extends LabelProvider {

	@Override
	public String getText(Object element) {
		return Messages.properties_annotation_title_bar;
	}

}
