/*
 * Describes the section for one annotation element. The id serves as both the section id and the
 * target tab. One AnnotationSection is built for the element and returned on every getSectionClass
 * call.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.AnnotationElement;

import org.eclipse.ui.views.properties.tabbed.AbstractSectionDescriptor;
import org.eclipse.ui.views.properties.tabbed.ISection;

public class DynamicAnnotationSectionDescriptor extends AbstractSectionDescriptor {

	private String id;
	private AnnotationSection annotationSection;

	public DynamicAnnotationSectionDescriptor(String id, IAnnotationElement element) {
		this.id = id;
		annotationSection = new AnnotationSection(element);
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public ISection getSectionClass() {
		return annotationSection;
	}

	@Override
	public String getTargetTab() {
		return id;
	}

	/**
	 * Names AnnotationElement, by canonical class name, as the only input type, and builds a new
	 * list on each call.
	 */
	public List<String> getInputTypes(){
		List<String> list = new ArrayList<String>();
		list.add(AnnotationElement.class.getCanonicalName());
		return list;
	}

}
