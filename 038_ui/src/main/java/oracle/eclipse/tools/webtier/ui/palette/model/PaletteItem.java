package oracle.eclipse.tools.webtier.ui.palette.model;

import java.util.regex.Pattern;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData;
import org.eclipse.jst.pagedesigner.editors.palette.IDropSourceDataProvider;
import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

/**
 * An <code>PaletteItem</code> contains the data that is displayed for a palette item.
 * It holds the icon and the label as well as all of the data needed to create
 * the target tag.
 * 
 */
public class PaletteItem extends PaletteEntry
        implements IDropSourceDataProvider {
    private PaletteContributor _contributor;

    /** A data structure for holding tag specific data */
    private final ITagDropSourceData _template;

    /*
     * The (PageDesigner) Id of the help context
     */
    private String _helpId;
    
   
    /** <p>
     * The constructor for the <code>PaletteItem</code> instance.
     * </p>
     * 
     * @param template
     *            The metadata that a <code>PaletteItem</code> has to have before it is dropped.
     * @param label
     *            The label to be displayed.
     * @param toolTipText
     *            The text to appear in the tooltip.
     * @param smallIcon
     *            The small icon to be used.
     * @param largeIcon
     *            The large icon to be used.
     */
    public PaletteItem(
            final ITagDropSourceData template,
            final String label,
            final String toolTipText,
            final ImageDescriptor smallIcon,
            final ImageDescriptor largeIcon) {
        super(label, toolTipText, smallIcon, largeIcon);
        _template = template;
    }

    /**
     * Runs of tab, CR, LF and FF become a single space.
     */
    private static final Pattern controlCharPattern = Pattern.compile("[\t\r\n\f]+");
    /**
     * Replaces each pair of spaces in one pass; four spaces become two, not one.
     */
    private static final Pattern dblSpacesPattern = Pattern.compile("  ");
    /** All control chars ( CR, LF, TAB, FF ) will be replaced with spaces */
    public String getToolTipText() {
        return replaceControlCharsWithSpace( getDescription() );
    }    
    
    /**
     * Example: "a\t\nb" becomes "a b" and null stays null.
     */
    private String replaceControlCharsWithSpace( final String aString ) {
        String retVal;
        if( aString != null ) {
            final String temp = controlCharPattern.matcher( aString ).replaceAll( " " );
            retVal = dblSpacesPattern.matcher( temp ).replaceAll( " " );
        } else {
            retVal = aString;
        }
        
        return retVal;
    }

    /**
     * Throws NullPointerException when the template is null, as it is for PaletteTree.
     */
    public String getURI() {
        return _template.getNamespace();
    }

    public String getDefaultPrefix() {
        return _template.getDefaultPrefix();
    }
    
    /** Setter for the helpContextID */
    public void setHelpId( final String helpId ) {
        _helpId = helpId;
    }
    /** Getter for the helpContextID */
    public String getHelpId() {
        return _helpId;
    }

    /**
     * <p>
     * Setter for the palette contributor associated with this item.
     * </p>
     */
    public void setPaletteContributor( final PaletteContributor contributor ) {
        _contributor = contributor;
    }

    /** Getter for the palette contributor */
    public PaletteContributor getPaletteContributor() {
        return _contributor;
    }

    /**
     * @see IDropSourceDataProvider
     */
    public IDropSourceData getDropSourceData() {
        return _template;
    }
}
