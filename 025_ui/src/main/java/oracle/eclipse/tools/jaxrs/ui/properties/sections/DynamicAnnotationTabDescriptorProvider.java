/*
 * Supplies the property tabs for the current selection. Parts the REST properties view rejects get
 * no tabs. A JavaElement selection gets one tab per annotation. Any other selection gets a single
 * Default tab carrying a message.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.ui.properties.Messages;
import oracle.eclipse.tools.jaxrs.ui.properties.RestPropertiesView;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.AnnotationElement;
import oracle.eclipse.tools.jaxrs.ui.properties.elements.JavaElement;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptorProvider;

public class DynamicAnnotationTabDescriptorProvider implements ITabDescriptorProvider{

	@Override
	public ITabDescriptor[] getTabDescriptors(IWorkbenchPart part, ISelection selection) {
		
		// Returns an empty array here rather than null.
		if (! RestPropertiesView.isValidPart(part)) {
			return new ITabDescriptor[0];
		}
		
		if(selection instanceof JavaElement){
			JavaElement javaSelection = (JavaElement) selection;
			List<IAnnotationElement> annotations = javaSelection.getAnnotations();
			List<ITabDescriptor> tabDescriptors = new ArrayList<ITabDescriptor>();
			
			// Each element is cast to AnnotationElement, so any other implementation in the list
			// throws a ClassCastException. The annotation's tab identifier names both the tab and
			// its one section, under the category "Annotation". Tabs keep the list's order, and an
			// empty list gives an empty array.
			for (IAnnotationElement iAnnotation : annotations) {
				AnnotationElement annotation = (AnnotationElement) iAnnotation;
				DynamicTabDescriptor dtDesc = new DynamicTabDescriptor(annotation.getTabIdentifier(), annotation.getLabel(selection),"Annotation");
				dtDesc.addSectionDescriptor(new DynamicAnnotationSectionDescriptor(annotation.getTabIdentifier(),annotation));
				tabDescriptors.add(dtDesc);
			}
			
			return tabDescriptors.toArray(new ITabDescriptor[tabDescriptors.size()]);
			
		}else{
			// "Default" serves as the tab id, the category and the section's id and target tab.
			DynamicTabDescriptor dtDesc = new DynamicTabDescriptor("Default", Messages.properties_annotation_not_available,"Default");
			dtDesc.addSectionDescriptor(new DefaultSectionDescriptor("Default"));
			return new ITabDescriptor[]{dtDesc};
		}
		
	}

}
