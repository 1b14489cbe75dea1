package oracle.eclipse.tools.webtier.jstl;

/**
 * <p>
 * HTML Tag Constants
 * </p>
 */
public class HTMLConstants
{

	public static final String TAG_BODY = "body"; //$NON-NLS-1$
	public static final String TAG_DIV = "div"; //$NON-NLS-1$
	public static final String TAG_HTML = "html"; //$NON-NLS-1$
	public static final String TAG_TABLE = "table"; //$NON-NLS-1$
	public static final String TAG_TBODY = "tbody"; //$NON-NLS-1$
	public static final String TAG_TD = "td"; //$NON-NLS-1$
	public static final String TAG_TFOOT = "tfoot"; //$NON-NLS-1$
	public static final String TAG_TH = "th"; //$NON-NLS-1$
	public static final String TAG_THEAD = "thead"; //$NON-NLS-1$
	public static final String TAG_TR = "tr"; //$NON-NLS-1$

}
