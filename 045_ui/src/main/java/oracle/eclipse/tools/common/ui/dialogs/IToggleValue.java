package oracle.eclipse.tools.common.ui.dialogs;

/**
 * An answer of a dialog that can be remembered (saved under a preference key).
 */
public interface IToggleValue
{
    /** The text saved in the preference store. */
    String getStoredValue();
}
