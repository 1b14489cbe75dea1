/* Stand-in for Sapphire: written from the callers in this tree. */
package org.eclipse.sapphire.modeling.localization;

import org.eclipse.sapphire.modeling.CapitalizationType;

public final class LabelTransformer
{
    private LabelTransformer()
    {
    }

    public static String transform( final String label, final CapitalizationType capitalization, final boolean includeMnemonic )
    {
        String text = includeMnemonic ? label : label.replace( "&", "" );
        if( capitalization == CapitalizationType.TITLE_STYLE || capitalization == CapitalizationType.FIRST_WORD_ONLY )
        {
            final StringBuilder b = new StringBuilder();
            boolean start = true;
            for( char ch : text.toCharArray() )
            {
                b.append( start && Character.isLetter( ch ) ? Character.toUpperCase( ch ) : ch );
                if( Character.isLetter( ch ) ) start = false;
                if( ch == ' ' && capitalization == CapitalizationType.TITLE_STYLE ) start = true;
            }
            text = b.toString();
        }
        return text;
    }
}
