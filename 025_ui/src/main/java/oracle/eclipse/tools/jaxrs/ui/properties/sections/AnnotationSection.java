/*
 * Shows one annotation element as a property-sheet section by rendering its cached model in a
 * Sapphire form defined for this class. The workbench calls setInput, builds the controls through
 * createControls, and brackets each display with aboutToBeShown and aboutToBeHidden. Between those
 * two calls the section listens to the element and refreshes on any change. The model comes from
 * the factory cache, so sections for equal elements edit the same model.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.sections;

import static org.eclipse.sapphire.ui.def.DefinitionLoader.sdef;
import static org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil.gdfill;
import static org.eclipse.sapphire.ui.forms.swt.GridLayoutUtil.glayout;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import oracle.eclipse.tools.jaxrs.properties.elements.IAnnotationElement;
import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.sapphire.ui.forms.swt.SapphireForm;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

public class AnnotationSection extends AbstractPropertySection implements PropertyChangeListener{
	
	private final IAnnotationElement annotationElement;
	
	
	public AnnotationSection(IAnnotationElement annotationElement) {
		this.annotationElement = annotationElement;
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// Runs after the base class has recorded the new part and selection.
		annotationElement.setInput();
	}

	@Override
	public void createControls(Composite parent, final TabbedPropertySheetPage aTabbedPropertySheetPage ) {
		super.createControls(parent, aTabbedPropertySheetPage);
		
		// Uses a single-column grid, and INHERIT_DEFAULT lets the children take the parent's
		// background.
		parent.setLayout( glayout( 1, 5, 10 ) );
		parent.setBackgroundMode( SWT.INHERIT_DEFAULT );
		
		final IJwsAnnotation model = AnnotationFactory.getAnnotation(annotationElement);
		final String id = model.getId();
		
		// The form name is built from the model id, so an id of "Path" loads the form
		// rest.annotations.Path. getId fails if the factory returned null for this element's type.
		final SapphireForm sapphireControl = 
				new SapphireForm( parent,model, sdef( getClass() ).form( "rest.annotations." + id ));
		
		
		// Resizing the form makes the page recompute its scrolled area, so the scroll bars follow
		// the form's size.
		sapphireControl.addControlListener(new ControlListener() {
			
			@Override
			public void controlResized(ControlEvent e) {
				aTabbedPropertySheetPage.resizeScrolledComposite();
			}
			
			@Override
			public void controlMoved(ControlEvent e) {
			}
		});
		sapphireControl.setLayoutData( gdfill() );
			
		final IWorkbench wb = PlatformUI.getWorkbench();
		final IWorkbenchHelpSystem helpSystem = wb.getHelpSystem();
		helpSystem.setHelp( sapphireControl, "oracle.eclipse.tools.jaxrs.ui.AnnotationsView" );
		
		// Lays out the parent and all of its descendants, with changed set to true, so the new
		// form is sized at once.
		parent.layout(true, true);
	}
	
	@Override
	public void aboutToBeHidden() {
		super.aboutToBeHidden();
		if(annotationElement != null){
			annotationElement.removePropertyChangeListener(this);
		}
	}
	
	@Override
	public void aboutToBeShown() {
		super.aboutToBeShown();
		// Paired with aboutToBeHidden: each show adds this listener and each hide removes it, so
		// refresh only runs while the section is visible.
		if(annotationElement != null){
			annotationElement.addPropertyChangeListener(this);
		}
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
		
	}
	
	public IProject getSelectionProject(){
		IJavaProject project = annotationElement.getJavaElement().getJavaProject();
		// the Java project may be missing
		return (project == null) ? null : project.getProject();
	}
	
	public IResource getSelectionResource(){
		return annotationElement.getJavaElement().getResource();
	}
}
