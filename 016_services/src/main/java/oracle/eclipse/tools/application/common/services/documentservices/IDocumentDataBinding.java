package oracle.eclipse.tools.application.common.services.documentservices;

/**
 * Interface to define binding of Documents. Document's can be inter-related in many ways.
 */
public interface IDocumentDataBinding
{
    /**
     * Perform data binding.
     * 
     * @return true if data-binding was performed
     */
    public abstract boolean execute();
    
}
