/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.swt.gef.presentation;

import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.sapphire.ui.swt.gef.SapphireDiagramEditor;
import org.eclipse.swt.widgets.Shell;

/** The presentation of a diagram or of one of its parts; its configuration manager knows the diagram editor. */
public class DiagramPresentation extends SwtPresentation
{
    private final ConfigurationManager configurationManager;

    public DiagramPresentation( final ISapphirePart part, final SapphireDiagramEditor editor, final Shell shell )
    {
        super( part, null, shell );
        this.configurationManager = new ConfigurationManager( editor );
    }

    public ConfigurationManager getConfigurationManager()
    {
        return this.configurationManager;
    }

    public static final class ConfigurationManager
    {
        private final SapphireDiagramEditor editor;

        ConfigurationManager( final SapphireDiagramEditor editor )
        {
            this.editor = editor;
        }

        public SapphireDiagramEditor getDiagramEditor()
        {
            return this.editor;
        }
    }
}
