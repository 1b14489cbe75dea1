/*
 * Callbacks fired just before a palette filter is applied or cleared.
 */
package oracle.eclipse.tools.webtier.ui.palette.internal;

public interface IPaletteFilterListener
{
    void filterAboutToBeApplied();
    void filterAboutToBeCleared();
}
