/*
 * Checks that an integer property of a model element is not greater than a second property of the
 * same element, whose name is the single init argument. validate reads both values from the
 * element. When both are present and the first is larger, it returns an error whose message binds
 * both property labels; otherwise it returns OK.
 */
package oracle.eclipse.tools.coherence.override.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.modeling.CapitalizationType;
import org.eclipse.sapphire.modeling.IModelElement;
import org.eclipse.sapphire.modeling.ModelElementType;
import org.eclipse.sapphire.modeling.Value;
import org.eclipse.sapphire.modeling.ValueProperty;
import org.eclipse.sapphire.modeling.annotations.ModelPropertyValidator;

public class LessEqualValidator extends ModelPropertyValidator<Value<Integer>> {
    private String maxProp;

    public LessEqualValidator() {
        super();
    }

    public void init(String[] args) {
        // Any other argument count leaves maxProp null, and then validate returns OK for every
        // value.
        if(args != null && args.length == 1) {
            this.maxProp = args[0];
        }
    }

    @Override
    public IStatus validate(Value<Integer> value) {
        if(value.getContent() != null) {
            IModelElement element = value.getParent();
            ValueProperty property = value.getProperty();
            if(this.maxProp != null) {
                ModelElementType type = element.getModelElementType();
                ValueProperty prop = (ValueProperty) type.getProperty(this.maxProp);
                Integer low = value.getContent();
                Integer high = (Integer) ((Value<?>) element.read(prop)).getContent();
                // Equal values pass: 8 against a maximum of 5 fails, while 5 against 5 passes. A
                // missing maximum also passes.
                if(low != null && high != null && low.intValue() > high.intValue()) {
                    String[] params = new String[]{property.getLabel(false, CapitalizationType.FIRST_WORD_ONLY, false), prop.getLabel(false, CapitalizationType.NO_CAPS, false)};
                    return this.createErrorStatus(Resources.bind(Resources.lessThan , params));
                }
            }
        }
        return Status.OK_STATUS;
    }

    private static final class Resources extends NLS {
        public static String lessThan;

        static {
            initializeMessages(LessEqualValidator.class.getName(), Resources.class);
        }
    }
}
