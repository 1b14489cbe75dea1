package oracle.eclipse.tools.common.services.ui.quickfix;

import java.util.Collection;

/**
 * Makes QuickFixCatalogueIndex contributions to the quick fix catalogue.
 * It is not necessary to put entries into the quick fix catalogue in this way,
 * but it is more convenient to use this mechanism when the detection logic
 * and quick fixes are closely related.
 * <p>
 * Contributors must provide a no argument constructor for instantiation.
 * </p>
 */
public abstract class AbstractQuickFixFactory
{
    /**
     * @return Collection of QuickFixCatalogueIndex
     */
    public abstract Collection<? extends QuickFixCatalogueIndex> createQuickFixes();
}
