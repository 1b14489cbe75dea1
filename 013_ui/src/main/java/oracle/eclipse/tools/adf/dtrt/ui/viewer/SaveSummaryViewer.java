/*
 * Renders one save summary as read-only form text. A missing input, or one with no files, shows a
 * single message; otherwise a bulleted list has created, deleted and changed sections, each headed
 * by its count and listing file paths with workbench icons. setInput and createControl both call
 * refresh, which does nothing until the form text exists, so the two may be called in either
 * order.
 */
package oracle.eclipse.tools.adf.dtrt.ui.viewer;

import java.util.Collection;

import oracle.eclipse.tools.adf.dtrt.context.IOEPEExecutableContext;
import oracle.eclipse.tools.adf.dtrt.ui.util.DTRTUIUtil;
import oracle.eclipse.tools.adf.dtrt.ui.util.FormTextHTMLGenerator;
import oracle.eclipse.tools.adf.dtrt.util.ImageManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.forms.events.HyperlinkAdapter;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.widgets.FormText;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Default {@link IOEPEExecutableContext.ISaveSummary} viewer implementation. This class utilizes a
 * form-text component to display the input {@link IOEPEExecutableContext.ISaveSummary}'s contents.
 * 
 */
public class SaveSummaryViewer {
  // Our form text...
  private FormText formText;
  // Our summary input...
  private IOEPEExecutableContext.ISaveSummary saveSummary;

  public SaveSummaryViewer() {
  }

  public void setInput(IOEPEExecutableContext.ISaveSummary saveSummary) {
    this.saveSummary = saveSummary;
    refresh();
  }

  public void dispose() {
    saveSummary = null;
    formText = null;
  }

  public IOEPEExecutableContext.ISaveSummary getInput() {
    return saveSummary;
  }

  public Control createControl(FormToolkit toolkit, Composite parent) {
    formText = DTRTUIUtil.createFormText(toolkit, parent, SWT.BORDER | SWT.READ_ONLY);
    formText.addHyperlinkListener(new HyperlinkAdapter() {
      @Override
      public void linkActivated(HyperlinkEvent e) {
        // The event is reissued with the form text's parent as source and the current summary as
        // the href before being handed to handleHyperlinkActivated.
        HyperlinkEvent event = new HyperlinkEvent(formText.getParent(), getInput(), e.getLabel(), e.getStateMask());
        handleHyperlinkActivated(event);
      }
    });
    // Refresh with the chosen input...
    refresh();
    return formText;
  }

  private void handleHyperlinkActivated(HyperlinkEvent event) {
    // Hyperlink activation is currently not handled.
  }

  public void refresh() {
    if (formText != null) {
      // Each refresh builds a new generator, and flush writes its accumulated markup into
      // formText.
      FormTextHTMLGenerator generator = null;
      if (getInput() == null || getInput().getFileCount() == 0) {
        FormTextHTMLGenerator.HTMLText htmlText = new FormTextHTMLGenerator.HTMLText(formText);
        generator = htmlText;
        htmlText.addText(Messages.noFiles);
      } else {
        FormTextHTMLGenerator.HTMLUnorderedList unorderedList = new FormTextHTMLGenerator.HTMLUnorderedList(formText);
        generator = unorderedList;
        addList(unorderedList, Messages.created, saveSummary.getCreatedFiles());
        addList(unorderedList, Messages.deleted, saveSummary.getDeletedFiles());
        addList(unorderedList, Messages.changed, saveSummary.getChangedFiles());
      }
      generator.flush();
    }
  }

  /**
   * An empty collection adds nothing. Otherwise a header with the count bound into the message,
   * e.g. 3 for three files, precedes one item per file in collection order.
   */
  private void addList(FormTextHTMLGenerator.HTMLUnorderedList unorderedList, String collectionMessage, Collection<? extends IFile> files) {
    if (!files.isEmpty()) {
      unorderedList.addText(NLS.bind(collectionMessage, files.size()));
      for (IFile file : files) {
        Image image = DTRTUIUtil.getImage(ImageManager.getInstance().getWorkbenchImageData(file));
        unorderedList.addLI(image, null, file.getFullPath().toString());
      }
    }
  }
}
