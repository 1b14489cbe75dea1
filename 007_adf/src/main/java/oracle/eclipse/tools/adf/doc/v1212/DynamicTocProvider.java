/*
 * Builds the help table of contents at runtime. It makes one contribution linked to an anchor in
 * the bundle's toc.xml. Its TOC holds a release topic, a Faces topic beneath that, and one
 * subtopic per tag doc book, each supplied by the book itself. Two private classes implement the
 * contribution and TOC interfaces with mostly fixed values, filled through setters while the tree
 * is built. The TOC indexes topics by href the first time one is looked up.
 */
package oracle.eclipse.tools.adf.doc.v1212;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.eclipse.tools.xml.model.tagdoc.HelpTopic;
import oracle.eclipse.tools.xml.model.tagdoc.TagDocBook;

import org.eclipse.core.expressions.IEvaluationContext;
import org.eclipse.help.AbstractTocProvider;
import org.eclipse.help.ICriteria;
import org.eclipse.help.IToc;
import org.eclipse.help.IToc2;
import org.eclipse.help.ITocContribution;
import org.eclipse.help.ITopic;
import org.eclipse.help.IUAElement;

public class DynamicTocProvider extends AbstractTocProvider
{
	/**
	 * The locale argument is not used. Each call builds a fresh tree, and the contribution always
	 * reports "en-us".
	 */
	public ITocContribution[] getTocContributions(final String locale)
    {
		final TocContribution contribution = new TocContribution();
		// A relative path to the "adf-1212" anchor in this bundle's toc.xml; the tree is attached
		// there.
		contribution.setLinkTo("../oracle.eclipse.tools.adf.doc/toc.xml#adf-1212");

        final Toc toc = new Toc();
        toc.setLabel("root");
        contribution.setToc(toc);
        
        final HelpTopic adfDocTopic = new HelpTopic();
        adfDocTopic.setLabel("Oracle ADF (12c 12.1.2)");
        toc.addTopic(adfDocTopic);

        final HelpTopic adfFacesTopic = new HelpTopic();
        adfFacesTopic.setLabel("Oracle ADF Faces");
        adfDocTopic.addSubtopic(adfFacesTopic);
                
        // Books are added in TAG_DOC_BOOKS order: core first, then data visualization.
        for (final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS)
        {
            // Each book returns its own topic tree; both books shown here add a Skin Selectors
            // page to it.
            final ITopic topic = book.getTocContributions();
            adfFacesTopic.addSubtopic(topic);
        }

        return new ITocContribution[] { contribution };
    }
    
    /**
     * A plain holder of the link target and TOC. The id and contributor are both the plugin id,
     * there is no category or extra document, and isPrimary returns false.
     */
    private static final class TocContribution implements ITocContribution
    {
        private String linkTo;
        
        private IToc toc;
        
        public String getLinkTo()
        {
            return linkTo;
        }

        public void setLinkTo(String linkTo)
        {
            this.linkTo = linkTo;
        }

        public IToc getToc()
        {
            return toc;
        }

        public void setToc(Toc toc)
        {
            this.toc = toc;
        }

        public String getCategoryId()
        {
            return null;
        }

        public String getContributorId()
        {
            return AdfDocPlugin.PLUGIN_ID;
        }

        public String[] getExtraDocuments()
        {
            return new String[0];
        }

        public String getId()
        {
            return AdfDocPlugin.PLUGIN_ID;
        }

        public String getLocale()
        {
            return "en-us";
        }

        public boolean isPrimary()
        {
            return false;
        }
        
    }
    
    /**
     * A TOC whose only direct children are the topics added through addTopic. Its label is set by
     * the caller, and it has no href or icon.
     */
    private static final class Toc implements IToc2
    {
        private String label;
        
        private final List<HelpTopic> children = new ArrayList<HelpTopic>();

        /**
         * Null until the first getTopic call, then kept. Topics added after that first lookup are
         * not indexed.
         */
        private Map<String, ITopic> hrefToTopic;
        
        public String getLabel()
        {
            return label;
        }

        public void setLabel(String label)
        {
            this.label = label;
        }

        public String getHref()
        {
            return null;
        }

        public ITopic[] getTopics()
        {
            // Returns a new array each call, so callers cannot change the child list through it.
            return children.toArray(new ITopic[children.size()]);
        }

        /**
         * Walks every topic depth-first, in preorder. If two topics share an href, the one visited
         * later replaces the earlier in the map.
         */
        public ITopic getTopic(final String href)
        {
            if (hrefToTopic == null)
            {
                hrefToTopic = new HashMap<String, ITopic>();
                
                for (final ITopic child : getTopics())
                {
                    fillHrefToTopicMap(hrefToTopic, child);
                }
            }
            return hrefToTopic.get(href);
        }
        
        public void addTopic(final HelpTopic topic)
        {
            children.add(topic);
        }
        
        private static void fillHrefToTopicMap(final Map<String, ITopic> map, final ITopic topic)
        {
            final String href = topic.getHref();
            // Topics with a null href are not indexed, but their subtopics are still visited.
            if (href != null)
            {
                map.put(href, topic);
            }
            
            for (final ITopic child : topic.getSubtopics())
            {
                fillHrefToTopicMap(map, child);
            }
        }
        
        public String getIcon()
        {
            return null;
        }

        public boolean isSorted()
        {
            return false;
        }

        /**
         * Always true, whatever the evaluation context.
         */
        public boolean isEnabled(IEvaluationContext context)
        {
            return true;
        }

        public IUAElement[] getChildren()
        {
            // The children are exactly the top-level topics, so this is the same array getTopics
            // builds.
            return getTopics();
        }

        public ICriteria[] getCriteria()
        {
            return new ICriteria[0];
        }
        
    }
}
