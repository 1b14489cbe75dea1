/*
 * Registers a tabbed property section, under its own id, that lists every attribute of the
 * selected tag.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.BaseSectionDescriptor;

import org.eclipse.jst.pagedesigner.properties.AllPropertySection;
import org.eclipse.ui.views.properties.tabbed.ISection;

/**
 * Tabbed property view section descriptor for property display of all attributes.
 */
@SuppressWarnings("restriction")
public class AllSectionDescriptor extends BaseSectionDescriptor {

	public AllSectionDescriptor() {
		super("oepe.AllSection"); //$NON-NLS-1$
	}

	@Override
	protected ISection createSection() {
		AllPropertySection section = new AllPropertySection();
		// Each new section gets a fresh AllPropertySource, so that source's element binding and
		// descriptor cache belong to that section alone.
		section.setPropertySourceProvider(new AllPropertySource());
		return section;
	}
}
