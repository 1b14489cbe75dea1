package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import oracle.eclipse.tools.common.ui.util.SwtUtil;
import oracle.eclipse.tools.weblogic.ui.server.internal.WebLogicServerExtensionsControl;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Property page that adds a server extensions control for the server's runtime.
 */
public class RuntimePropertyPage extends WeblogicPropertyPage 
{    
	@Override      
	protected Control createContents(Composite parent) 
	{           
		try 
		{
			// The control goes into the first child of the form composite, so that child must
			// exist and be a Composite.
			Composite composite = (Composite) super.createContents(parent);    
			Control controls[] = composite.getChildren();
			WebLogicServerExtensionsControl ec = new WebLogicServerExtensionsControl((Composite) controls[0]);
			GridData gd = SwtUtil.gdhfill();
			gd.horizontalSpan = 2;
			gd.verticalAlignment = SWT.TOP;
			gd.grabExcessVerticalSpace = true;
			ec.setLayoutData(gd);
			ec.setRuntime(this.server.getRuntime());
			ec.update();
			composite.layout(true);
			return composite;
		}
		catch (Exception e)
		{
		}
		// Any failure while building the page, including a missing child, yields null instead of a
		// control.
		return null;
	}   
}
