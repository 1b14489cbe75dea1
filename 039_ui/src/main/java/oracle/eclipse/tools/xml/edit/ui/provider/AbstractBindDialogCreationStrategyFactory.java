/*
 * Gives bind-capable dialog factories a bitmask of the expression kinds an attribute accepts.
 * computeSupportedExpressionFlags reads the descriptor's attribute type adapter. It folds the EL
 * value-binding resolution time and JSP expression support into one int, and flagIsSet tests
 * single bits of that int.
 */
package oracle.eclipse.tools.xml.edit.ui.provider;

import oracle.eclipse.tools.application.common.services.documentservices.AttributeTypeAdapter;

public abstract class AbstractBindDialogCreationStrategyFactory extends
        AbstractDialogCreationStrategyFactory {

    /**
     * The bit values are distinct powers of two so they can be OR-ed together; EARLY_BOUND,
     * LATE_BOUND and JSP_EXPR together give 0x07.
     */
    protected static final int EARLY_BOUND = 0x01;
    protected static final int LATE_BOUND = 0x02;
    protected static final int JSP_EXPR = 0x04;

    protected boolean flagIsSet(final int flags, final int flag) {
        if ((flags & flag) > 0) {
            return true;
        }
        return false;
    }

    protected int computeSupportedExpressionFlags(
            final IFormsPropertyDescriptor descriptor) {
        int flags = 0;

        final AttributeTypeAdapter attrTypeAdapter = descriptor
                .getAttributeTypeAdapter();

        AttributeTypeAdapter.SupportedExpression expr = attrTypeAdapter
                .getSupportedExpressions(AttributeTypeAdapter.ExpressionType.EL_VALUE_BINDING);

        if (expr != null) {
            // Each case assigns rather than ORs, so the EL result replaces the initial 0; a
            // resolution time not listed here leaves flags at 0.
            switch (expr.getResolutionTime()) {
            case PAGE_COMPILE:
                flags = BindEditDialogCreationStrategyFactory.EARLY_BOUND;

                break;

            case PAGE_RUN:
                flags = BindEditDialogCreationStrategyFactory.LATE_BOUND;

                break;
            case NOT_AVAILABLE:
                flags = 0;

                break;

            case PAGE_RUN_OR_COMPILE:
                flags = BindEditDialogCreationStrategyFactory.EARLY_BOUND
                        | BindEditDialogCreationStrategyFactory.LATE_BOUND;
                break;
            }
        }

        expr = attrTypeAdapter
                .getSupportedExpressions(AttributeTypeAdapter.ExpressionType.JSP_EXPRESSION);

        // JSP support is OR-ed in after the switch, so PAGE_RUN with JSP gives 0x02 | 0x04 = 0x06.
        if (expr != null) {
            flags |= BindEditDialogCreationStrategyFactory.JSP_EXPR;
        }

        return flags;
    }

}
