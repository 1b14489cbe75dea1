/*
 * Sets up the book for the data visualization tags with the "dvt" prefix and its own doc jar. It
 * adds a DVT-specific Skin Selectors page to the inherited TOC.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import oracle.eclipse.tools.xml.model.tagdoc.HelpTopic;

import org.eclipse.help.ITopic;

public final class AdfFacesDataVisualizationTagDocBook extends AdfFacesTagDocBook
{
    public AdfFacesDataVisualizationTagDocBook()
    {
        setLibraryName("Data Visualization Tools for Oracle ADF Faces");
        setLibraryNamespace("http://xmlns.oracle.com/dss/adf/faces");
        setLibraryNamespacePrefix("dvt");
        // AdfFacesTagDocProvider compares this value with the project version part by part. So 1.1
        // and 1.1.0 match this book, but 1.2 and 1 do not.
        setLibraryVersion("1.1");
        setLibraryTocTopicName("Data Visualization");
        setLibraryDocFileName("doc/dvt-faces-tagdoc.jar");
    }
    
    @Override
    public ITopic getTocContributions()
    {
        final HelpTopic root = (HelpTopic) super.getTocContributions();
            
        final HelpTopic skinSelectorsTopic = new HelpTopic();
        skinSelectorsTopic.setLabel("Skin Selectors");
        skinSelectorsTopic.setResourceRef(getContentRef("dvt-skin-selectors.html"));
        root.addSubtopic(skinSelectorsTopic);
        
        return root;
    }

}
