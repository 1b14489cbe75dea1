/*
 * Tab descriptor whose id, label and category are fixed at construction and whose sections are
 * added one at a time afterwards. It starts with an empty section list, so the tab has a list
 * before the first section is added.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.views.properties.tabbed.AbstractTabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISectionDescriptor;

/**
 * A tab made at run time for one annotation of the selected Java element.
 */
public class DynamicTabDescriptor extends AbstractTabDescriptor {

	private final String id;
	private final String label;
	private final String category;

	public DynamicTabDescriptor(String id, String label, String category) {
		this.id = id;
		this.label = label;
		this.category = category;
		setSectionDescriptors(new ArrayList<ISectionDescriptor>());
	}

	@SuppressWarnings("unchecked")
	public void addSectionDescriptor(ISectionDescriptor descriptor) {
		// Copies the current list and sets a new one, so the list set earlier is never changed in
		// place.
		List<ISectionDescriptor> list = new ArrayList<ISectionDescriptor>(getSectionDescriptors());
		list.add(descriptor);
		setSectionDescriptors(list);
	}

	public String getId() {
		return id;
	}

	public String getLabel() {
		return label;
	}

	public String getCategory() {
		return category;
	}
}
