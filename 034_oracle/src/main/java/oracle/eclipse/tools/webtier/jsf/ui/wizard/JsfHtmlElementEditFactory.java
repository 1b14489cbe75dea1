package oracle.eclipse.tools.webtier.jsf.ui.wizard;

import oracle.eclipse.tools.webtier.ui.tagdrop.ElementEditFactoryDecorator;

import org.eclipse.jst.jsf.common.dom.TagIdentifier;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEdit;
import org.eclipse.jst.pagedesigner.elementedit.AbstractElementEditFactory;
import org.eclipse.jst.pagedesigner.elementedit.IElementEdit;

/**
 * Element edits of the JSF html tags, decorated so that a drop of a tag with drop fields
 * (h:form, h:dataTable, h:panelGrid) runs the tag drop wizard.
 */
public class JsfHtmlElementEditFactory extends ElementEditFactoryDecorator
{
    public JsfHtmlElementEditFactory()
    {
        super(new AbstractElementEditFactory("http://java.sun.com/jsf/html") //$NON-NLS-1$
        {
            public IElementEdit createElementEdit(TagIdentifier tag)
            {
                return new AbstractElementEdit()
                {
                    // default element edit behaviour
                };
            }
        });
    }
}
