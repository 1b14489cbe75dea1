package oracle.eclipse.tools.adf.dtrt.vbundle.binding.pattern.selection;

/**
 * Single-select pattern that emits the selectOneListbox tag.
 */
public final class SelectOneListPattern extends BaseSelectOnePattern {

    private static final String _LN = "selectOneListbox";

    @Override
    protected String getLocalName() {
        return _LN;
    }
}
