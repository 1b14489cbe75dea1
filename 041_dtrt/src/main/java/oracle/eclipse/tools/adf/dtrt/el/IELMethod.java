package oracle.eclipse.tools.adf.dtrt.el;

import java.util.List;

/**
 * An EL property invoked as a method: its EL type is the return type.
 */
public interface IELMethod extends IELProperty {

	List<? extends IELType> getParameterELTypes();
}
