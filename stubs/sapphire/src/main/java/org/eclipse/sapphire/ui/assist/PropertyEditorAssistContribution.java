/* Stand-in for Sapphire (plain UI stand-in): written from the callers in this tree. */
package org.eclipse.sapphire.ui.assist;

import java.util.LinkedHashMap;
import java.util.Map;

/** A text (with links) shown in an assist popup; a link runs its handler. */
public final class PropertyEditorAssistContribution
{
    public interface LinkHandler
    {
        void handle( String href );
    }

    private final String text;
    private final Map<String,Runnable> links;

    private PropertyEditorAssistContribution( final String text, final Map<String,Runnable> links )
    {
        this.text = text;
        this.links = links;
    }

    public static Factory factory()
    {
        return new Factory();
    }

    public String text()
    {
        return this.text;
    }

    public void activate( final String href )
    {
        final Runnable r = this.links.get( href );
        if( r != null ) r.run();
    }

    public static final class Factory
    {
        private String text = "";
        private final Map<String,Runnable> links = new LinkedHashMap<String,Runnable>();

        public Factory text( final String text )
        {
            this.text = text;
            return this;
        }

        public Factory link( final String href, final Runnable handler )
        {
            this.links.put( href, handler );
            return this;
        }

        public PropertyEditorAssistContribution create()
        {
            return new PropertyEditorAssistContribution( this.text, this.links );
        }
    }
}
