/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.forms;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.ISapphirePart;
import org.eclipse.sapphire.ui.SapphirePart;

/**
 * The part of a wizard over an element: a page for each page of its definition, else one page
 * showing the element's properties.
 */
public class WizardPart extends SapphirePart
{
    private WizardDef definition;
    private final List<WizardPagePart> pages = new ArrayList<WizardPagePart>();

    public void init( final ISapphirePart parent, final Element element, final WizardDef definition, final Map<String,String> params )
    {
        this.definition = definition;
        init( parent, element, params );
        final org.w3c.dom.Element xml = definition == null ? null : definition.xml();
        for( org.w3c.dom.Node n = xml == null ? null : xml.getFirstChild(); n != null; n = n.getNextSibling() )
        {
            if( n instanceof org.w3c.dom.Element && n.getNodeName().equals( "page" ) )
            {
                final WizardPagePart page = new WizardPagePart();
                page.init( this, element, params );
                page.setDefinition( definition.child( (org.w3c.dom.Element) n ) );
                this.pages.add( page );
            }
        }
        if( this.pages.isEmpty() )
        {
            final WizardPagePart page = new WizardPagePart();
            page.init( this, element, params );
            this.pages.add( page );
        }
    }

    public void initialize()
    {
    }

    public WizardDef definition()
    {
        return this.definition;
    }

    public List<WizardPagePart> getPages()
    {
        return this.pages;
    }

    public String getLabel()
    {
        return this.definition == null ? "" : this.definition.getLabel();
    }
}
