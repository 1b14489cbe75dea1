/*
 * Singleton that picks the bind dialog factory for an EL context subtype and returns a fresh
 * factory instance on every call.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.xml.model.metadata.tlei.SubTypes;

public class BindDcsfFactory {

    public static final BindDcsfFactory INSTANCE = new BindDcsfFactory();

    private BindDcsfFactory() {
    }

    public AbstractBindDialogCreationStrategyFactory getBindDcsf(
            final SubTypes subtype) {

        if (subtype == SubTypes.PAGE_DEFN_EL_CONTEXT) {
            return new PageDefnBindDialogCreationStrategyFactory();
        }

        // Any other subtype, null included, gets the general bind-edit factory.
        return new BindEditDialogCreationStrategyFactory();
    }

}
