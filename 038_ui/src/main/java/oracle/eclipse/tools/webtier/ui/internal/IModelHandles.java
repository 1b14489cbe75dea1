package oracle.eclipse.tools.webtier.ui.internal;

/**
 * The models a web tier editor holds open for its page.
 */
public interface IModelHandles
{
    /**
     * Called after the design-time locale of the page's project changed, so the models re-resolve
     * their localized values.
     */
    void updatedForDesigntimeLocaleChange();
}
