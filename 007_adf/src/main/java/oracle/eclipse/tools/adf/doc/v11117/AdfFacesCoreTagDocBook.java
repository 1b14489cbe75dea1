/*
 * Describes the Oracle ADF Faces core tag library as a tag doc book. The constructor sets the
 * name, namespace, prefix, version, TOC topic name and the bundle-relative doc jar path that the
 * parent class reads. The TOC tree gains one extra Skin Selectors page.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import oracle.eclipse.tools.xml.model.tagdoc.HelpTopic;

import org.eclipse.help.ITopic;

public final class AdfFacesCoreTagDocBook extends AdfFacesTagDocBook
{
    public AdfFacesCoreTagDocBook()
    {
        super();
        setLibraryName( "Oracle ADF Faces" );
        setLibraryNamespace( "http://xmlns.oracle.com/adf/faces/rich" );
        setLibraryNamespacePrefix( "af" );
        setLibraryVersion( "11.1.1.7" );
        
        setLibraryTocTopicName( "Core" );
        
        setLibraryDocFileName( "doc/adf-faces-rt-tagdoc.jar" );
    }

    @Override
    public ITopic getTocContributions()
    {
        // The cast assumes the parent returns a HelpTopic, because addSubtopic is called on the
        // result.
        final HelpTopic root = (HelpTopic) super.getTocContributions();
        
        final HelpTopic skinSelectorsTopic = new HelpTopic();
        skinSelectorsTopic.setLabel( "Skin Selectors" );
        // The page name is relative to the doc jar and goes through getContentRef, as the tag page
        // links parsed from toc.htm do.
        skinSelectorsTopic.setResourceRef( getContentRef( "skin-selectors.html" ) );
        root.addSubtopic( skinSelectorsTopic );
        
        return root;
    }
        
}
