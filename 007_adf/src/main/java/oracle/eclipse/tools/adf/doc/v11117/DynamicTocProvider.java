package oracle.eclipse.tools.adf.doc.v11117;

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

    @Override
    public ITocContribution[] getTocContributions( final String locale )
    {
        final TocContribution contribution = new TocContribution();
        // Attaches this TOC at the adf-11117 anchor in the doc plugin's toc.xml, not as a
        // standalone book.
        contribution.setLinkTo( "../oracle.eclipse.tools.adf.doc/toc.xml#adf-11117" );

        final Toc toc = new Toc();
        contribution.setToc( toc );
        toc.setLabel( "root" );
        
        final HelpTopic adfDocTopic = new HelpTopic();
        adfDocTopic.setLabel( "Oracle ADF (11gR1 11.1.1.7)" );
        toc.addTopic( adfDocTopic );
        
        final HelpTopic adfFacesTopic = new HelpTopic();
        adfFacesTopic.setLabel( "Oracle ADF Faces" );
        adfDocTopic.addSubtopic( adfFacesTopic );
        
        // Each book builds its own topic subtree, such as Core with its extra Skin Selectors page.
        for ( final TagDocBook book : AdfDocPlugin.TAG_DOC_BOOKS ) {
            final ITopic topic = book.getTocContributions();
            adfFacesTopic.addSubtopic( topic );
        }

        // A fresh tree is built on every call, so the Toc's cached href map is never shared
        // between calls.
        return new ITocContribution[] { contribution };
    }
    
    /**
     * Fixed-value contribution: it is never primary, carries no category or extra documents, and
     * always reports en-us whatever locale was requested.
     */
    private static final class TocContribution implements ITocContribution
    {
        
        private String linkTo;
        private IToc toc;

        public String getLinkTo()
        {
            return this.linkTo;
        }
        
        public void setLinkTo( final String linkTo )
        {
            this.linkTo = linkTo;
        }

        public IToc getToc()
        {
            return this.toc;
        }
        
        public void setToc( final Toc toc )
        {
            this.toc = toc;
        }

        @Override
        public String getCategoryId()
        {
            return null;
        }

        @Override
        public String getContributorId()
        {
            return AdfDocPlugin.PLUGIN_ID;
        }

        @Override
        public String[] getExtraDocuments()
        {
            return new String[ 0 ];
        }

        @Override
        public String getId()
        {
            // Gives "oracle.eclipse.tools.adf.doc.v11117".
            return AdfDocPlugin.PLUGIN_ID + ".v11117";
        }

        @Override
        public String getLocale()
        {
            return "en-us";
        }

        @Override
        public boolean isPrimary()
        {
            // A non-primary TOC is shown only through the linkTo anchor above.
            return false;
        }
        
    }
    
    /**
     * TOC whose top-level topics are kept in insertion order. It has no href and no icon, is
     * always enabled and unsorted, and has no criteria.
     */
    private static final class Toc implements IToc2
    {
        
        private String label;
        private final List<HelpTopic> children = new ArrayList<HelpTopic>();
        /**
         * Built on the first getTopic call and never rebuilt; topics added afterwards are not
         * indexed.
         */
        private Map<String, ITopic> hrefToTopic;

        public String getLabel()
        {
            return this.label;
        }
        
        public void setLabel( final String label )
        {
            this.label = label;
        }

        @Override
        public String getHref()
        {
            return null;
        }

        @Override
        public ITopic[] getTopics()
        {
            return this.children.toArray( new ITopic[ this.children.size() ] );
        }

        @Override
        public ITopic getTopic( final String href )
        {
            // Lookup is lazy, so the full topic tree must be assembled before the first call.
            if ( this.hrefToTopic == null ) {
                this.hrefToTopic = new HashMap<String, ITopic>();
                for ( final ITopic child : getTopics() ) {
                    fillHrefToTopicMap( this.hrefToTopic, child );
                }
            }
            
            return this.hrefToTopic.get( href );
        }
        
        public void addTopic( final HelpTopic topic )
        {
            this.children.add( topic );
        }

        /**
         * Walks depth-first. Topics without an href are not indexed, but their subtopics are. When
         * hrefs repeat, the topic visited last wins.
         */
        private static void fillHrefToTopicMap( final Map<String, ITopic> map,
                                                final ITopic topic )
        {
            final String href = topic.getHref();
            if ( href != null ) {
                map.put( href, topic );
            }

            for ( final ITopic child : topic.getSubtopics() ) {
                fillHrefToTopicMap( map, child );
            }
        }

        @Override
        public String getIcon()
        {
            return null;
        }

        @Override
        public boolean isSorted()
        {
            return false;
        }

        @Override
        public boolean isEnabled( IEvaluationContext context )
        {
            return true;
        }

        @Override
        public IUAElement[] getChildren()
        {
            // This cast works because an ITopic[] is also an IUAElement[] through Java array
            // covariance.
            return (IUAElement[]) getTopics();
        }

        @Override
        public ICriteria[] getCriteria()
        {
            return new ICriteria[ 0 ];
        }
        
    }

}
