/*
 * Jumps from a JMS system module resource to its own node in the master-details outline. run maps
 * the resource's XML element name to a fixed outline category path and appends the resource's
 * name. It then asks the nearest master-details page to select that path.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jms;

import oracle.eclipse.tools.weblogic.descriptors.jms.ISystemModuleResource;

import org.eclipse.sapphire.modeling.xml.XmlResource;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.JumpActionHandler;
import org.eclipse.sapphire.ui.forms.MasterDetailsEditorPagePart;

/**
 * A {@link JumpActionHandler} to <code>JMS Resource Name</code> element.
 */
public final class ResourceNameJumpHandler extends JumpActionHandler
{
    /**
     * Creates a jump handler.
     */
    public ResourceNameJumpHandler() 
    {
        super();
    }

    /**
     * Expects the model element to be an XML-backed ISystemModuleResource, since it casts the
     * element and reads its XML local name. It always returns null.
     */
    @Override
    protected Object run(final Presentation context) 
    {
        String nodePath = null;
        final ISystemModuleResource element =
            (ISystemModuleResource) getModelElement();
        final String name = element.getReadOnlyName().text();
        final XmlResource xmlResource =
            element.adapt( XmlResource.class );
        final String localName = xmlResource.getXmlElement().getLocalName();

        // Plain, distributed and uniform distributed variants share one category. For example, a
        // uniform-distributed-topic named T yields Destinations/Topics/T.
        if( "queue".equals( localName ) || //$NON-NLS-1$
            "distributed-queue".equals( localName ) || //$NON-NLS-1$
            "uniform-distributed-queue".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Destinations/Queues/" + name; //$NON-NLS-1$
        }
        else if( "topic".equals( localName ) || //$NON-NLS-1$
            "distributed-topic".equals( localName ) || //$NON-NLS-1$
            "uniform-distributed-topic".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Destinations/Topics/" + name; //$NON-NLS-1$
        }
        else if( "connection-factory".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Connection Factories/" + name; //$NON-NLS-1$
        }
        else if( "destination-key".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Destinations/Destination Keys/" + name; //$NON-NLS-1$
        }
        else if( "quota".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Destinations/Quotas/" + name; //$NON-NLS-1$
        }
        else if( "template".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Destinations/Templates/" + name; //$NON-NLS-1$
        }
        else if( "foreign-server".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Foreign Servers/" + name; //$NON-NLS-1$
        }
        else if( "saf-remote-context".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Store and Forward/Remote SAF Contexts/" + name; //$NON-NLS-1$
        }
        else if( "saf-error-handling".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Store and Forward/SAF Error Handling/" + name; //$NON-NLS-1$
        }
        else if( "saf-imported-destinations".equals( localName ) ) //$NON-NLS-1$
        {
            nodePath = "Store and Forward/SAF Imported Destinations/" + name; //$NON-NLS-1$
        }

        // Element names outside the mapped set leave nodePath null, so the action does nothing.
        if( nodePath != null )
        {
            final MasterDetailsEditorPagePart page = getPart().nearest( MasterDetailsEditorPagePart.class );
            // The path joins outline levels with slashes, with the category first and the resource
            // name last.
            page.outline().setSelection( nodePath );
        }

        return null;
    }
}
