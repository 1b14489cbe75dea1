/*
 * Chooses the details page for each element selected in the data control outline. getPageKey
 * encodes the sections a data control object needs as bits of an Integer key, and getPage turns
 * that key back into a DataControlObjectDetailsPage holding the matching sections. Describable
 * tree elements map to a summary page instead. The outline shown in the block is a
 * DataControlOutline with its own identifier.
 */
package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureChild;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IStructureObject;
import oracle.eclipse.tools.adf.dtrt.ui.editor.BaseOutline;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.OutlineBlock;
import oracle.eclipse.tools.adf.dtrt.ui.util.DescribableTreeElement;
import oracle.eclipse.tools.adf.dtrt.util.IOpenable;

import org.eclipse.ui.forms.IDetailsPage;

class DataControlOutlineBlock extends OutlineBlock<IDataControlContext>
{
  public DataControlOutlineBlock(DataControlPage editorPage)
  {
    super(editorPage);
  }
  
  @Override
  protected BaseOutline<IDataControlContext> createOutline(EditorPage<IDataControlContext> editorPage)
  {
    return new DataControlOutline((DataControlPage) editorPage, "DataControlOutline.OutlineBlock"); //$NON-NLS-1$
  }

  @Override
  protected DataControlPage getEditorPage()
  {
    return (DataControlPage) super.getEditorPage();
  }

  @Override
  public OutlineBlock.PageKey getPageKey(Object object)
  {
    if (object instanceof IDataControlObject)
    {
      // Bit 1 asks for the structure tree section and bit 2 for the openables section. For
      // example, a structure that is not a child and adapts to IOpenable[] gives 1 | 2 = 3, and a
      // child with no referenced structures and no openables gives 0.
      int data = 0;

      IStructureObject structureObject = ((IDataControlObject) object).getStructureObject();
      if (structureObject != null)
      {
        // The tree is skipped only for a structure child whose referenced-structure list is empty,
        // since the tree section would have no roots to show; every other structure object sets
        // bit 1.
        if (!(structureObject instanceof IStructureChild && ((IStructureChild) structureObject).getReferencedStructures()
          .isEmpty()))
        {
          data |= 1;
        }
        // Only a non-null adapter is checked, so an empty openable array still sets bit 2.
        if (structureObject.getAdapter(IOpenable[].class) != null)
        {
          data |= 2;
        }
      }

      // A data control object with no structure object gets key 0, which builds a details page
      // with neither extra section.
      return new OutlineBlock.PageKey(Integer.valueOf(data));
    }
    else if (object instanceof DescribableTreeElement)
      return new OutlineBlock.PageKey(SummaryDetailsPage.class);

    // Any other object yields no page key.
    return null;
  }

  @Override
  protected IDetailsPage getPage(OutlineBlock.PageKey pageKey)
  {
    Object key = pageKey.getKey();

    if (key == SummaryDetailsPage.class)
    {
      return new SummaryDetailsPage(getEditorPage(), Messages.dataControlSummary);
    }
    else if (key instanceof Integer)
    {
      int data = ((Integer) key).intValue();

      DataControlObjectDetailsPage objectPage = new DataControlObjectDetailsPage(getEditorPage());
      // Key 3 gets both sections with the openables section added first, key 1 or 2 gets one, and
      // key 0 gets neither.
      if ((data & 2) == 2)
      {
        objectPage.addDetailPageSection(new DetailsPageSectionUtil.OpenableSection());
      }
      if ((data & 1) == 1)
      {
        DetailsPageSectionUtil.StructureTreeSection structureTreeSection = new DetailsPageSectionUtil.StructureTreeSection();
        // The structure tree starts collapsed.
        structureTreeSection.setExpanded(false);
        objectPage.addDetailPageSection(structureTreeSection);
      }

      return objectPage;
    }

    // Keys that getPageKey never produces give no page.
    return null;
  }
}
