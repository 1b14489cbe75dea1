/*
 * Filters selection events so the page reacts only to an HTML editor or to a content outline fed
 * by one, and forwards the editor as the source part. Outline selections are reduced to an
 * element-level node: an attribute maps to its owner and a text or CDATA node to its parent.
 * Editor selections go through the shared normalization utility, and a null result drops the
 * event. dispose also disposes the contributor when it is disposable.
 */
package oracle.eclipse.tools.xml.edit.ui.tabbedproperty.internal;

import oracle.eclipse.tools.common.services.document.IDisposable;
import oracle.eclipse.tools.xml.edit.ui.tabbedproperty.OEPETabbedPropertyUtil;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jst.pagedesigner.editors.HTMLEditor;
import org.eclipse.jst.pagedesigner.utils.SelectionHelper;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.part.IContributedContentsView;
import org.eclipse.ui.views.contentoutline.ContentOutline;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.w3c.dom.Attr;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * OEPETabbedPropertySheetPage - normalizes selections coming from the HTML
 * editor or its content outline before passing them on.
 */
public class OEPETabbedPropertySheetPage extends TabbedPropertySheetPage {
  private ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor;

  public OEPETabbedPropertySheetPage(
      ITabbedPropertySheetPageContributor tabbedPropertySheetPageContributor) {
    super(tabbedPropertySheetPageContributor);
    // Keep our own reference so the contributor can be disposed
    this.tabbedPropertySheetPageContributor = tabbedPropertySheetPageContributor;
  } /* OEPETabbedPropertySheetPage */

  public void dispose() {
    // The contributor is disposed before the superclass page. With OEPETabDescriptorProvider, this
    // releases its content provider and cached tabs.
    if (tabbedPropertySheetPageContributor instanceof IDisposable) {
      ((IDisposable) tabbedPropertySheetPageContributor).dispose();
    } /* if */
    tabbedPropertySheetPageContributor = null;
    super.dispose();
  } /* dispose */
  
  @Override
  public void selectionChanged(IWorkbenchPart part, ISelection selection) {
    HTMLEditor htmlEditor = null;
    
    if (part instanceof HTMLEditor) {
      htmlEditor = (HTMLEditor)part;
    } else if (part instanceof ContentOutline) {
      ContentOutline contentOutline = (ContentOutline)part;
      // The outline's contributing part identifies the editor whose contents it shows.
      IContributedContentsView contentsView = contentOutline.getAdapter(IContributedContentsView.class);
        
      IWorkbenchPart contributingPart = contentsView.getContributingPart();
    
      if (contributingPart instanceof HTMLEditor) {
        htmlEditor = (HTMLEditor)contributingPart;
      } /* if */
    } /* if */
    
    if (htmlEditor == null) {
      // Selection does not come from an HTML editor; ignore it
      return;
    } /* if */
   
    // The test uses the original part, because htmlEditor may now hold the editor behind the
    // outline.
    if (part instanceof ContentOutline) {
      selection = normalizeSelectionForContentOutline(selection);
    } else {
      selection = OEPETabbedPropertyUtil.normalizeSelection(htmlEditor, selection);
    } /* if */
    if (selection != null) {
      // The editor is passed as the part, so later code sees the same part whether the selection
      // came from the editor or from its outline.
      super.selectionChanged(htmlEditor, selection);
    } /* if */
  } /* selectionChanged */

  /**
   * A non-structured selection, or one that yields no node, becomes null, and selectionChanged
   * then drops the event.
   */
  private ISelection normalizeSelectionForContentOutline(ISelection selection) {
    Node node = normalizeSelectionToElementForContentOutline(selection);

    if ( null != node) {
      return new StructuredSelection(node);
    } /* if */

    return null;
  }
  
  /**
   * Example: selecting an attribute of an element yields that element, and a text node yields its
   * parent. Other nodes pass through unchanged.
   */
  private Node normalizeSelectionToElementForContentOutline(ISelection selection){
    Node node = null;
    if (selection instanceof IStructuredSelection) {
      IStructuredSelection ssel = (IStructuredSelection) selection;
      node = SelectionHelper.toNode(ssel);
    } /* if */
    
    if (node instanceof Attr) {
      Attr attr = (Attr)node;
      node = attr.getOwnerElement();
    } else if ((node instanceof Text) || (node instanceof CDATASection)) {
      node = node.getParentNode();
    } /* if */
            
    return node;
  }
}
