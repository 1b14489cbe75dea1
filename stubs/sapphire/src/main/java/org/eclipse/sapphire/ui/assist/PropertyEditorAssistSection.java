/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import java.util.ArrayList;
import java.util.List;

public class PropertyEditorAssistSection
{
    private final String id;
    private final List<PropertyEditorAssistContribution> contributions = new ArrayList<PropertyEditorAssistContribution>();

    public PropertyEditorAssistSection( final String id )
    {
        this.id = id;
    }

    public String id()
    {
        return this.id;
    }

    public void addContribution( final PropertyEditorAssistContribution contribution )
    {
        this.contributions.add( contribution );
    }

    public List<PropertyEditorAssistContribution> getContributions()
    {
        return this.contributions;
    }
}
