/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.xml;

import org.eclipse.sapphire.modeling.IModel;

public interface IModelForXml extends IModel, IModelElementForXml
{
}
