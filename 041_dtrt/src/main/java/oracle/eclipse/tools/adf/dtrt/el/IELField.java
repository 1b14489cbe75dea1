package oracle.eclipse.tools.adf.dtrt.el;

/**
 * An EL property read as a field.
 */
public interface IELField extends IELProperty {
}
