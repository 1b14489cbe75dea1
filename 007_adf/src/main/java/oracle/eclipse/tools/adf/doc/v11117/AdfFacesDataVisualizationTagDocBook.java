/*
 * Describes the Data Visualization (dvt) tag library as a tag doc book. The constructor sets the
 * library identity and the doc jar path used by the parent class. The library's TOC topic gets one
 * extra Skin Selectors page.
 */
package oracle.eclipse.tools.adf.doc.v11117;

import oracle.eclipse.tools.xml.model.tagdoc.HelpTopic;

import org.eclipse.help.ITopic;

public final class AdfFacesDataVisualizationTagDocBook extends AdfFacesTagDocBook
{
    public AdfFacesDataVisualizationTagDocBook()
    {
        super();
        setLibraryName( "Data Visualization Tools for Oracle ADF Faces" );
        setLibraryNamespace( "http://xmlns.oracle.com/dss/adf/faces" );
        setLibraryNamespacePrefix( "dvt" );
        setLibraryVersion( "1.1" );

        setLibraryTocTopicName( "Data Visualization" );
        
        setLibraryDocFileName( "doc/dvt-faces-tagdoc.jar" );
    }
    
    @Override
    public ITopic getTocContributions()
    {
        // The parent's result is cast to HelpTopic so a subtopic can be appended to it.
        final HelpTopic root = (HelpTopic) super.getTocContributions();
        
        final HelpTopic skinSelectorsTopic = new HelpTopic();
        skinSelectorsTopic.setLabel( "Skin Selectors" );
        // This page has a different file name from the core library's skin-selectors.html, because
        // each book reads pages from its own doc jar.
        skinSelectorsTopic.setResourceRef( getContentRef( "dvt-skin-selectors.html" ) );
        root.addSubtopic( skinSelectorsTopic );
        
        return root;
    }

}
