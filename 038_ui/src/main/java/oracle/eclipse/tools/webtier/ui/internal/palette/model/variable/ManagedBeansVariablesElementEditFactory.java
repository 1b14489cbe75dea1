package oracle.eclipse.tools.webtier.ui.internal.palette.model.variable;

/**
 * Variables element edit factory associated with the ManagedBeansContributor. 
 *
 */
public class ManagedBeansVariablesElementEditFactory extends VariablesElementEditFactory{

    /**
     * Default constructor. Delegates to the superclass' constructor.
     */
    public ManagedBeansVariablesElementEditFactory() {
        // Uses the same ID that ManagedBeansContributor passes to its tree model adapter.
        super(ManagedBeansContributor.ID);
    }

}
