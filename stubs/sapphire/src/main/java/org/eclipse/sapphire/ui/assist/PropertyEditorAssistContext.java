/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import java.util.LinkedHashMap;
import java.util.Map;

import org.eclipse.sapphire.ui.SapphirePart;
import org.eclipse.swt.widgets.Shell;

/** What an assist contributor works with: the part, the shell and the sections of the popup. */
public class PropertyEditorAssistContext
{
    private final SapphirePart part;
    private final Shell shell;
    private final Map<String,PropertyEditorAssistSection> sections = new LinkedHashMap<String,PropertyEditorAssistSection>();

    public PropertyEditorAssistContext( final SapphirePart part, final Shell shell )
    {
        this.part = part;
        this.shell = shell;
    }

    public SapphirePart getPart()
    {
        return this.part;
    }

    public Shell getShell()
    {
        return this.shell;
    }

    public PropertyEditorAssistSection getSection( final String id )
    {
        return this.sections.computeIfAbsent( id, PropertyEditorAssistSection::new );
    }
}
