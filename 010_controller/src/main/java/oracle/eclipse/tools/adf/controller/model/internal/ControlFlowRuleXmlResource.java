package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.sapphire.Resource;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * This XML resource object is used by the ControlFlowRuleListBinding to wrap
 * the control-flow-rule XML elements.
 * 
 */
public class ControlFlowRuleXmlResource extends XmlResource
{
    /**
     * Fixed at construction; the wrapper always returns this element.
     */
    private final XmlElement xmlElement;

    public ControlFlowRuleXmlResource( final Resource parent, final XmlElement xmlElement )
    {
        super( parent );
        this.xmlElement = xmlElement;
    }

    /**
     * The flag is ignored because the rule element already exists when wrapped.
     */
    @Override
    public XmlElement getXmlElement( boolean createIfNecessary )
    {
        return this.xmlElement;
    }

}
