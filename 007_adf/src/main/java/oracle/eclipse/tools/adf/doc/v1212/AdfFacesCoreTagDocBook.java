/*
 * Sets up the book for the core Faces tags: namespace, the "af" prefix, version 12.1.2 and the doc
 * jar inside the bundle. Its TOC is the inherited one with a Skin Selectors page added.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import oracle.eclipse.tools.xml.model.tagdoc.HelpTopic;

import org.eclipse.help.ITopic;

public final class AdfFacesCoreTagDocBook extends AdfFacesTagDocBook
{
    public AdfFacesCoreTagDocBook()
    {
        setLibraryName("Oracle ADF Faces");
        setLibraryNamespace("http://xmlns.oracle.com/adf/faces/rich");
        setLibraryNamespacePrefix("af");
        setLibraryVersion("12.1.2");
        setLibraryTocTopicName("Core");
        // A path relative to the bundle root; AdfFacesTagDocBook.initializeInternal resolves it to
        // a File.
        setLibraryDocFileName("doc/external-adf-faces-rt-tagdoc.jar");
    }

    @Override
    public ITopic getTocContributions()
    {
        // The cast relies on the base class returning a HelpTopic. The skin page is added after
        // the subtopics the base class supplies.
        final HelpTopic root = (HelpTopic) super.getTocContributions();
            
        final HelpTopic skinSelectorsTopic = new HelpTopic();
        skinSelectorsTopic.setLabel("Skin Selectors");
        skinSelectorsTopic.setResourceRef(getContentRef("skin-selectors.html"));
        root.addSubtopic(skinSelectorsTopic);
        
        return root;
    }
}
