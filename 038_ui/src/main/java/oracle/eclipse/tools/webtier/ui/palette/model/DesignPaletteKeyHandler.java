/*
 * A palette key handler that turns F1 on a focused palette entry into a help request sent to that
 * entry's contributor.
 */
package oracle.eclipse.tools.webtier.ui.palette.model;

import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.ui.palette.PaletteViewer;
import org.eclipse.gef.ui.parts.PaletteViewerKeyHandler;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;

class DesignPaletteKeyHandler
	extends PaletteViewerKeyHandler
{
	public DesignPaletteKeyHandler (PaletteViewer viewer)
	{
        super(viewer);        
	}
	
	public boolean keyPressed (KeyEvent event)
    {
        GraphicalEditPart part = getFocusEditPart ();

        // With a focused part, every key returns true except an F1 that reaches a contributor,
        // which returns false; only when nothing has focus does the superclass handle the key.
        if (part != null)
        {
        	if( event.keyCode == SWT.F1 ){
				Object paletteModel = part.getModel();
				if( paletteModel instanceof DesignPaletteEntry ){
					DesignPaletteEntry mEntry = (DesignPaletteEntry)paletteModel;
					PaletteItem paletteItem = mEntry.getPaletteItem();
					// Help is dispatched only when the item has a help id and a contributor;
					// otherwise the key falls through to return true.
					if( paletteItem.getHelpId() != null ){
						String helpId = paletteItem.getHelpId();
						PaletteContributor contributor = paletteItem.getPaletteContributor();
						if( contributor != null ){
							contributor.onHelp( helpId );
							return false;
						}
					}
				}
        	}
            
            return true;
        }

        return super.keyPressed (event);
    }
}
