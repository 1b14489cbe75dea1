/*
 * Builds the inherited property form, then adds a control that shows the server runtime's
 * extensions inside the form's first child composite.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;
import oracle.eclipse.tools.weblogic.ui.server.internal.WebLogicServerExtensionsControl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public class RuntimePropertyPage extends WeblogicPropertyPage 
{    
	@Override      
	protected Control createContents(Composite parent) 
	{           
		Composite composite = null;
		try 
		{
			composite = (Composite) super.createContents(parent);    
			Control controls[] = composite.getChildren();
			// Assumes the first child is a Composite; an empty array or another type throws and is
			// caught below.
			WebLogicServerExtensionsControl ec = new WebLogicServerExtensionsControl((Composite) controls[0]);
			GridData gd = SwtUtil.gdhfill();
			gd.horizontalSpan = 2;
			gd.verticalAlignment = SWT.TOP;
			gd.grabExcessVerticalSpace = true;
			ec.setLayoutData(gd);
			// The runtime must be set before update() so the control has data to show.
			ec.setRuntime(this.server.getRuntime());
			ec.update();
			// Relayout is needed for the control added after the form was built.
			composite.layout(true);
			return composite;
		}
		catch (Exception e)
		{
			// A failure inside super.createContents leaves nothing to return, so it is rethrown
			// wrapped.
			if (composite == null)
			{
				throw new RuntimeException(e);
			}
			WlsUiPlugin.log(e);
		}
		// A failure after the form composite exists, including a missing child, is logged and
		// yields the form composite without the extensions control.
		return composite;
	}   
}
