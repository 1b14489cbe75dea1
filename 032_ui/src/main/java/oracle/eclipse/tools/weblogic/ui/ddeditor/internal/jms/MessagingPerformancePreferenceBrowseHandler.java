/*
 * Offers a fixed set of messaging performance preference values in a single-selection list dialog
 * and returns the chosen value for the property. Each choice pairs a localized value with a
 * localized description and is shown as one combined line. The lines are sorted numerically by the
 * number at the start of each line.
 */
package oracle.eclipse.tools.weblogic.ui.ddeditor.internal.jms;

import java.util.Comparator;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.ui.Presentation;
import org.eclipse.sapphire.ui.forms.BrowseActionHandler;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.FilteredList;

/**
 * Browse handler that displays a list of values allowed for
 * MessagingPerformancePreference property.
 *
 */
public class MessagingPerformancePreferenceBrowseHandler extends BrowseActionHandler 
{
    /**
     * Localized strings. buildDescription is the pattern that joins a value and its description,
     * and the int and desc fields supply the five pairs.
     */
    private static final class Resources extends NLS
    {
        public static String buildDescription;
        public static String int0;
        public static String int25;
        public static String int50;
        public static String int75;
        public static String int100;
        public static String desc0;
        public static String desc25;
        public static String desc50;
        public static String desc75;
        public static String desc100;
        
        static 
        {
            initializeMessages( MessagingPerformancePreferenceBrowseHandler.class.getName(), Resources.class );
        }
    }

    /////////////////////////////////////////////////////////////
    // Inner Class: PerformanceValue
    /////////////////////////////////////////////////////////////
    private static final class PerformanceValue
    {
        /**
         * value is what browse returns and therefore what the property receives; description is
         * used only for display.
         */
        private String value;
        private String description;
        
        public PerformanceValue( final String value, final String description )
        {
            this.value = value;
            this.description = description;
        }
        
        public String getValue()
        {
            return this.value;
        }
        
        @Override
        public String toString()
        {
            // Fills buildDescription's placeholders with the value and the description.
            // LabelProvider shows this text, and the dialog's list sorts it.
            return Resources.bind( Resources.buildDescription, this.value, this.description );
        }
    }

    /////////////////////////////////////////////////////////////
    // Inner Class: PerformanceComparator
    /////////////////////////////////////////////////////////////
    private static final class PerformanceComparator implements Comparator<String>
    {
        private static final PerformanceComparator INSTANCE = new PerformanceComparator();
        
        /**
         * Orders display lines by the integer before the first '('. It expects one separator
         * character before the parenthesis: for a line of the form "25 (text)", the '(' is at
         * index 3 and substring(0, 2) gives 25. A line without '(' or without a leading integer
         * throws at runtime. Numeric order puts 100 after 75, whereas plain text order would put
         * it before 25.
         */
        public int compare( final String s1, final String s2 )
        {
            final int index0 = s1.indexOf( '(' );
            final Integer int0 = Integer.valueOf( s1.substring( 0, index0 - 1 ) );
            final int index1 = s2.indexOf( '(' );
            final Integer int1 = Integer.valueOf( s2.substring( 0, index1 - 1 ) );
            
            return int0.compareTo( int1 );
        }
    }
    
    /**
     * The five choices in declared order; the comparator decides the order the dialog displays.
     */
    private static final PerformanceValue[] VALUES
        = new PerformanceValue[]
          { 
              new PerformanceValue( Resources.int0, Resources.desc0 ),
              new PerformanceValue( Resources.int25, Resources.desc25 ),
              new PerformanceValue( Resources.int50, Resources.desc50 ),
              new PerformanceValue( Resources.int75, Resources.desc75 ),
              new PerformanceValue( Resources.int100, Resources.desc100 )
          };

    /**
     * Constructs a new browse handler.
     */
    public MessagingPerformancePreferenceBrowseHandler() 
    {
        // Nothing to do
    }
    
    /**
     * Opens the dialog and returns the chosen entry's value. Returns null when the dialog is
     * cancelled or does not yield exactly one choice.
     */
    @Override
    public String browse(final Presentation context) 
    {
        final ValueProperty property = property().definition();
        final ElementListSelectionDialog dlg =
            new ElementListSelectionDialog( ( (SwtPresentation) context ).shell(), new LabelProvider() )
            {
                @Override
                protected FilteredList createFilteredList(final Composite parent)
                {
                    final FilteredList list = super.createFilteredList( parent );
                    // Replaces the list's default sorting with the numeric comparator.
                    list.setComparator( PerformanceComparator.INSTANCE );
                    
                    return list;
                }
            };
        dlg.setElements( VALUES );
        dlg.setMultipleSelection( false );
        dlg.setHelpAvailable( false );
        // Both the title and the message come from the property's label: title-style capitals for
        // the title and no capitals inside the message.
        dlg.setTitle( property.getLabel( false, CapitalizationType.TITLE_STYLE, false ) );
        dlg.setMessage( createBrowseDialogMessage( property.getLabel( true, CapitalizationType.NO_CAPS, false ) ) );
        
        dlg.open();
        
        final Object[] result = dlg.getResult();
        
        // getResult stays null after a cancel, hence the null check.
        if( result != null && result.length == 1 )
        {
            return ( (PerformanceValue) result[ 0 ] ).getValue();
        }
        
        return null;
    }
}
