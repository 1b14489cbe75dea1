/*
 * On a property content event, finds the task flow that owns the changed property: the element
 * itself or its nearest task flow ancestor. It then asks the TemplateService on that flow's
 * template reference property to recompute the imported activity ids.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import oracle.eclipse.tools.adf.controller.model.ITaskFlow;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.FilteredListener;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyContentEvent;

public class TemplateListener extends FilteredListener<PropertyContentEvent> {

	@Override
	protected void handleTypedEvent( PropertyContentEvent event ) {
		Property prop = event.property();
		Element model = prop.element();
		ITaskFlow tf = null;
		if( model instanceof ITaskFlow ) {
			tf = (ITaskFlow) model;
		} else {
			tf = model.nearest( ITaskFlow.class );
		}
		TemplateService templateService = tf.getTemplateReference().service( TemplateService.class );
		templateService.refreshImportedActivityIds();
	}

}
