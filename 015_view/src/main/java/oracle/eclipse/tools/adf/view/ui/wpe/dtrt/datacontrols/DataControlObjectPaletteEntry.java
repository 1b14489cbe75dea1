package oracle.eclipse.tools.adf.view.ui.wpe.dtrt.datacontrols;

import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.webtier.ui.palette.model.DesignPaletteEntry;

import org.eclipse.jst.pagedesigner.editors.palette.ITagDropSourceData;

/**
 * Palette entry for a data controls.
 */
class DataControlObjectPaletteEntry extends DesignPaletteEntry implements ITagDropSourceData
{
  private IDataControlObject dataControlObject;

  /**
   * Creates a new {@link DataControlObjectPaletteEntry} with the given parameters.
   * 
   * @param paletteContributor the contributor.
   * @param dataControlObject the data control object.
   */
  public DataControlObjectPaletteEntry(DataControlObjectPaletteContributor paletteContributor, IDataControlObject dataControlObject)
  {
    // Every entry shares the contributor's single null palette item, so that item must be created
    // before any entry.
    super(paletteContributor.getNullPaletteItem(), paletteContributor);
    this.dataControlObject = dataControlObject;
  }

  /**
   * The entry is its own template, so the drop source data resolves to this entry and its data
   * control object.
   */
  @Override
  public ITagDropSourceData getTemplate()
  {
    return this;
  }

  @Override
  public org.eclipse.jst.pagedesigner.editors.palette.IDropSourceData getDropSourceData()
  {
    return this;
  }

  /**
   * Answers the data controls palette namespace.
   * 
   * @return the namespace
   */
  public String getNamespace()
  {
    // Every entry reports the same namespace and tag name; the entries differ only in their data
    // control object.
    return DataControlObjectPaletteContributor.ID;
  }

  /**
   * Answers the data controls palette tag name.
   * 
   * @return the tag name
   */
  public String getTagName()
  {
    return "DataControlObject";
  }

  /**
   * Answers the data control object associated with this palette entry.
   * 
   * @return the data control object
   */
  public IDataControlObject getDataControlObject()
  {
    return dataControlObject;
  }
}
