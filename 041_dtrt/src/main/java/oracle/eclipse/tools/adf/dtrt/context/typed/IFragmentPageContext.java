package oracle.eclipse.tools.adf.dtrt.context.typed;

/**
 * The context of a page fragment.
 */
public interface IFragmentPageContext extends IViewPageContext {
}
