package oracle.eclipse.tools.common.ui.dialogs;

import org.eclipse.jface.dialogs.MessageDialogWithToggle;

/**
 * The answers of a yes/no question; saved as the strings the JFace toggle dialogs use.
 */
public final class YesNoToggleValue implements IToggleValue
{
    public static final YesNoToggleValue YES = new YesNoToggleValue( MessageDialogWithToggle.ALWAYS );
    public static final YesNoToggleValue NO = new YesNoToggleValue( MessageDialogWithToggle.NEVER );

    private final String stored;

    private YesNoToggleValue( final String stored )
    {
        this.stored = stored;
    }

    public String getStoredValue()
    {
        return this.stored;
    }

    /** The answer saved as the text, or null. */
    public static YesNoToggleValue fromStoredValue( final String value )
    {
        if( YES.stored.equals( value ) )
        {
            return YES;
        }
        return NO.stored.equals( value ) ? NO : null;
    }

    @Override
    public String toString()
    {
        return this == YES ? "YES" : "NO"; //$NON-NLS-1$ //$NON-NLS-2$
    }
}
