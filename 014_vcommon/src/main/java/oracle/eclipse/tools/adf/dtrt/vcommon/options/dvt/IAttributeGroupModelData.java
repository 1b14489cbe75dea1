package oracle.eclipse.tools.adf.dtrt.vcommon.options.dvt;

/**
 * Data of a level of a component that holds attribute groups.
 */
public interface IAttributeGroupModelData
{
}
