/*
 * Describes the fallback section. One id names both the section and its target tab, and the single
 * DefaultSection created here is returned on every request.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

public class DefaultSectionDescriptor extends AbstractSectionDescriptor {

	private String id;
	
	private DefaultSection defaultSection;
	
	public DefaultSectionDescriptor(String id) {
		this.id = id;
		defaultSection = new DefaultSection();
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ISection getSectionClass() {
		return defaultSection;
	}

	@Override
	public String getTargetTab() {
		return id;
	}
	
	
}
