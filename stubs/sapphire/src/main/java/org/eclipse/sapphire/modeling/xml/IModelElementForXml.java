/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelProperty;

public interface IModelElementForXml extends IModelElement
{
    XmlElement getXmlElement();

    XmlElement getXmlElement( boolean createIfNecessary );

    XmlNode getXmlNode( ModelProperty property );
}
