package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

import oracle.eclipse.tools.adf.dtrt.vcommon.options.IOptionsModel;

/**
 * Options of a component whose data is grouped by attributes (attribute groups).
 */
public interface IAttributeGroupOptionsModel extends IOptionsModel, IDocumentProviderOptionsModel
{
}
