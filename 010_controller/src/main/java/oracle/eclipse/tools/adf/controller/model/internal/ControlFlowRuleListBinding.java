/*
 * Lists the control-flow-rule children of the bound element and leaves out wildcard rules. The
 * metadata binds the list directly to the element with no path, one XML element name and one model
 * type.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.namespace.QName;

import oracle.eclipse.tools.adf.controller.model.IControlFlowRule;

import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.modeling.xml.StandardXmlListBindingImpl;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlUtil;

public class ControlFlowRuleListBinding extends StandardXmlListBindingImpl 
{
    @Override
    protected void initBindingMetadata() 
    {
        this.path = null;
        this.xmlElementNames = new QName[] { new QName( ElementNames.CONTROL_FLOW_RULE ) };
        this.modelElementTypes = new ElementType[] { IControlFlowRule.TYPE };
    }

    @Override
    protected List<?> readUnderlyingList() 
    {

        XmlElement parent = getXmlElement( false );

        if( parent == null ) 
        {
            return Collections.emptyList();
        }

        final List<XmlElement> list = new ArrayList<XmlElement>(); 
        // Children are filtered by qualified name against the configured names, using the
        // namespace taken from each child itself.
        for( XmlElement element : parent.getChildElements() ) 
        {
            final QName xmlElementName = XmlUtil.createQualifiedName( element.getDomNode() );
            if( XmlUtil.contains( this.xmlElementNames, xmlElementName, xmlElementName.getNamespaceURI() ) ) 
            {
                // skip wild card rules, recognized by a trailing "*" or by the wildcard meta comment

                XmlElement fromActivityEle = element.getChildElement(ElementNames.FROM_ACTIVITY_ID,false);
                // A rule is kept when it has no from-activity-id, when that text is null, or when
                // the trimmed text does not end in "*" and the wildcard comment is not "true" in
                // any case. For example, "*" and "view*" are skipped, "view1" with a wildcard-rule
                // comment of "TRUE" is skipped, and "view1" with no comment is kept.
                if (fromActivityEle == null || 
                    fromActivityEle.getText() == null || 
                    (!fromActivityEle.getText().trim().endsWith("*") && 
                     (element.getMetaCommentText(ElementNames.WILDCARD_COMMENT) == null || 
                      !element.getMetaCommentText(ElementNames.WILDCARD_COMMENT).equalsIgnoreCase("true"))))
                {
                    list.add( element );
                }
            }
        }
        return list;
    }
}
