/*
 * A Sapphire action handler that, when run, casts the model element of the part it is attached to
 * as an IJwsAnnotation, calls clearAnnotation on it, and returns null.
 */
package oracle.eclipse.tools.jaxrs.ui.properties.actions;

import oracle.eclipse.tools.jaxrs.properties.model.IJwsAnnotation;

import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.SapphireActionHandler;

/**
 * The ClearAnnotationAction class is responsible for clearing specific annotation.
 *
 */
public class ClearAnnotationAction extends
		SapphireActionHandler {

	@Override
	protected Object run(Presentation context) {
		
		ISapphirePart part = getPart();
		
		IJwsAnnotation annotation = (IJwsAnnotation)part.getModelElement();
		
		annotation.clearAnnotation();
		
		return null;
	}
}
