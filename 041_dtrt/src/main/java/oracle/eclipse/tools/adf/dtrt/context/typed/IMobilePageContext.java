package oracle.eclipse.tools.adf.dtrt.context.typed;

/**
 * The context of a mobile (AMX) page.
 */
public interface IMobilePageContext extends IViewPageContext {
}
