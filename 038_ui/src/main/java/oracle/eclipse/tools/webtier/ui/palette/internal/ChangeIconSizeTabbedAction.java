/*
 * A menu action that switches the palette between small and large icons by flipping the large-icon
 * preference of the viewer currently held by the page.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

import org.eclipse.gef.ui.palette.PaletteMessages;
import org.eclipse.gef.ui.palette.PaletteViewerPreferences;
import org.eclipse.jface.action.Action;

/**
 * The action that switches the palette between small and large icons.
 */
@SuppressWarnings("deprecation")
public class ChangeIconSizeTabbedAction 
  extends Action 
{
    private final OEPEPaletteViewerPage.CurrentViewer _viewer;
    
    public ChangeIconSizeTabbedAction(final OEPEPaletteViewerPage.CurrentViewer inViewer)
    {
        super(PaletteMessages.SETTINGS_USE_LARGE_ICONS_LABEL_CAPS);
        
        _viewer = inViewer;
        
        // The checked state is read from the preferences only here, at construction.
        setChecked(getPreferences().useLargeIcons());
    }

    private PaletteViewerPreferences getPreferences() 
    {
        return _viewer.getViewer().getPaletteViewerPreferences();
    }
    
    /**
     * Reads the current preference and writes back its negation, so each run switches the icon
     * size.
     */
    public void run() {
        getPreferences().setCurrentUseLargeIcons(
            !getPreferences().useLargeIcons());
    }    
}
