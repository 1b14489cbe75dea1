package oracle.eclipse.tools.adf.view.ui.datacontrol.manager;

import oracle.eclipse.tools.adf.dtrt.context.typed.IDataControlContext;
import oracle.eclipse.tools.adf.dtrt.object.IObject;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControl;
import oracle.eclipse.tools.adf.dtrt.object.datacontrol.IDataControlObject;
import oracle.eclipse.tools.adf.dtrt.ui.context.BasicDataControlObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.context.IUIObjectEditor;
import oracle.eclipse.tools.adf.dtrt.ui.editor.EditorPage;
import oracle.eclipse.tools.adf.dtrt.ui.editor.IDetailPageSection;
import oracle.eclipse.tools.adf.dtrt.ui.editor.ObjectDetailsSectionPage;
import oracle.eclipse.tools.adf.dtrt.ui.util.OpenableXMLResource;
import oracle.eclipse.tools.adf.dtrt.util.DTRTContentType;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;

/**
 * Details page for data control objects. Which sections it holds is chosen per page key in
 * DataControlOutlineBlock.getPage.
 */
final class DataControlObjectDetailsPage extends ObjectDetailsSectionPage<IDataControlContext>
{
  public DataControlObjectDetailsPage(EditorPage<IDataControlContext> editorPage)
  {
    super(editorPage);
  }

  /**
   * Overrides base class implementation; forwards selection changes of the structure section to the editor.
   */
  @Override
  public void addDetailPageSection(final IDetailPageSection detailPageSection)
  {
    super.addDetailPageSection(detailPageSection);

    // Only the structure tree forwards its selection, so a structure double-clicked there reaches
    // the editor.
    if (detailPageSection instanceof DetailsPageSectionUtil.StructureTreeSection)
    {
      detailPageSection.addSelectionChangedListener(new ISelectionChangedListener()
      {
        public void selectionChanged(SelectionChangedEvent e)
        {
          DataControlObjectDetailsPage.this.getEditorPage().getEditor().selectionChanged(e);
        }
      });
    }
  }

  /**
   * Overrides base class implementation; creates a BasicDataControlObjectEditor for data control objects.
   */
  @Override
  protected IUIObjectEditor createCustomizedObjectEditor(IObject object)
  {
    // Objects that are not data control objects get no customized editor (null).
    if (object instanceof IDataControlObject)
    {
      boolean declarationAsLink = BasicDataControlObjectEditor.showDeclarationAsLink(getContext(), object);
      return new BasicDataControlObjectEditor(getEditorPage().getContext(), (IDataControlObject) object, declarationAsLink, true);
    }
    return null;
  }

  /**
   * Overrides base class implementation; sets the declaration editor used for configuration content.
   */
  @Override
  protected void adjustObjectEditor(IUIObjectEditor objectEditor)
  {
    super.adjustObjectEditor(objectEditor);

    // Configuration content declarations open in the editor with this id.
    if (objectEditor instanceof BasicDataControlObjectEditor)
    {
      ((BasicDataControlObjectEditor)objectEditor).setDeclarationEditorId(DTRTContentType.CONFIGURATION,
        "oracle.eclipse.tools.adf.view.ui.datacontrols.manager.DataControlManager"); //$NON-NLS-1$
    }
  }

  @Override
  protected void setInput(IDetailPageSection detailPageSection, IObject object)
  {
    // get XML representation of data control configuration for declaration page and pass it on
    if (detailPageSection instanceof DetailsPageSectionUtil.OpenableSection)
    {
      // Only a data control's own declaration file is offered. The declaration is cleared first,
      // so a link from an earlier selection is not shown.
      ((DetailsPageSectionUtil.OpenableSection)detailPageSection).setDeclarationOpenable(null);
      if (object instanceof IDataControl)
      {
        IFile declarationFile = getContext().getAccessibleFile(object);
        if (declarationFile != null)
        {
          DTRTContentType contentType = DTRTContentType.getDTRTContentType(declarationFile);
          // Files with an unknown or non-XML content type get no declaration link.
          if (contentType != null && contentType.isXML(declarationFile))
          {
            OpenableXMLResource openable = new OpenableXMLResource(declarationFile);
            openable.setTypeLabel(contentType.getDescriptor().getLabel());
            ((DetailsPageSectionUtil.OpenableSection)detailPageSection).setDeclarationOpenable(openable);
          }
        }
      }
    }
    
    // Delegates only after the declaration is stored, because OpenableSection.doSetInput reads it
    // when building its link list.
    super.setInput(detailPageSection, object);
  }
}
