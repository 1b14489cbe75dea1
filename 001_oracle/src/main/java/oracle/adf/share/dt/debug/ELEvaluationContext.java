package oracle.adf.share.dt.debug;

/**
 * Encapsulates the parameters required to perform a single EL evaluation.
 */
public final class ELEvaluationContext {

    /**
     * Instantiates a new ELEvaluationContext with the supplied parameters.
     *
     * @param contextString      qualifying information.  This can either be:
     *                             <ul>
     *                               <li>
     *                               a fully qualified View Binding Container
     *                               (VBC) Frame identifier, e.g.
     *                               ContextTaskFlowId.frame1, or
     *                               "(ContextTaskFlowId.frame1[], ContextTaskFlowId.frame2[])"
     *                               </li>
     *                               <li>a managed bean name</li>
     *                               <li>a managed bean class</li>
     *                             </ul>
     * @param contextualClientId Optional. If the context string is a bean, this is the contextual
     *                           client id
     */
    public ELEvaluationContext(String contextString, String contextualClientId) {
        // Stored as given; neither argument is checked, so a null context string is kept.
        _contextString = contextString;
        _contextualClientId = contextualClientId;
    }

    /**
     * Instantiates a new ELEvaluationContext with the supplied parameters.
     *
     * @param contextString      qualifying information.  This can either be:
     *                             <ul>
     *                               <li>
     *                                 a fully qualified View Binding Container
     *                                 (VBC) Frame identifier, e.g.
     *                                 ContextTaskFlowId.frame1, or
     *                                 "(ContextTaskFlowId.frame1[], ContextTaskFlowId.frame2[])"
     *                               </li>
     *                               <li>a managed bean name</li>
     *                               <li>a managed bean class</li>
     *                             </ul>
     */
    public ELEvaluationContext(String contextString) {
        // Leaves the contextual client id null, which callers read as no client id.
        this(contextString, null);
    }

    /**
     * The required context string
     */
    public String getContextString() {
        return _contextString;
    }

    /**
     * Returns an optional context string
     */
    public String getContextualClientId() {
        // Null when the single-argument constructor was used.
        return _contextualClientId;
    }

    private final String _contextString;
    private final String _contextualClientId;
}
