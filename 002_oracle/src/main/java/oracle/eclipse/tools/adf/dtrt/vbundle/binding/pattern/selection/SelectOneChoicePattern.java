package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Single-select pattern that emits the selectOneChoice tag.
 */
public final class SelectOneChoicePattern extends BaseSelectOnePattern {
    private static final String _LN = "selectOneChoice";

    @Override
    protected String getLocalName() {
        return _LN;
    }
}
