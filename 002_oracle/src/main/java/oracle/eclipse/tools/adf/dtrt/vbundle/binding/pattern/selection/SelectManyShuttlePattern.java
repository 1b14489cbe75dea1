package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Many-select pattern that emits the selectManyShuttle tag.
 */
public final class SelectManyShuttlePattern extends BaseSelectManyPattern {
    private static final String _LN = "selectManyShuttle";

    @Override
    protected String getLocalName() {
        return _LN;
    }
}
