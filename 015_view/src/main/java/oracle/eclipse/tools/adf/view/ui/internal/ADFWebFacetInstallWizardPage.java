package oracle.eclipse.tools.adf.view.ui.internal;

import java.io.IOException;

import oracle.eclipse.tools.common.ui.util.otn.BrowserLauncher;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceColors;
import org.eclipse.jst.common.project.facet.ui.libprov.LibraryFacetInstallPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.common.project.facet.core.IFacetedProjectBase;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

/**
 * A wizard page for the ADF Web Facet configuration.
 * 
 */
public class ADFWebFacetInstallWizardPage extends LibraryFacetInstallPage
{

  protected static final String ADF_ESSENTIALS_DOWNLOAD_URL =
    "http://www.oracle.com/technetwork/developer-tools/adf/downloads/adf-download-1649592.html";

  private Label label1 = null;
  private Hyperlink link = null;

  public ADFWebFacetInstallWizardPage()
  {
    super("oracle.adf.web.install");
    setTitle(Messages.ADFFacetInstallWizardPage_title);
    setDescription(Messages.ADFFacetInstallWizardPage_description);
    // The page starts incomplete; validation runs again each time it becomes visible.
    setPageComplete(false);
  }

  @Override
  public void setVisible(boolean visible)
  {
    super.setVisible(visible);
    if (visible)
    {
      updateValidation();
    }
  }

  @Override
  public void setConfig(Object config)
  {
    super.setConfig(config);
    // setConfig can arrive before createPageContents, in which case updateDownloadLinks does
    // nothing and createPageContents calls it again.
    updateDownloadLinks();
  }

  /**
   * Shows the download link for the ADF Essentials client library if the glassfish.web facet is part of the project
   */
  private void updateDownloadLinks()
  {
    // Needs both widgets and a UI thread; otherwise the current visibility is left as is.
    if (label1 != null && link != null && Display.getCurrent() != null)
    {
      IFacetedProjectBase fp = getLibraryInstallDelegate().getFacetedProject();
      for (IProjectFacetVersion fv : fp.getProjectFacets())
      {
        if (fv.getProjectFacet().getId().equals("glassfish.web"))
        {
          // One matching facet is enough, and the loop returns on the first one.
          updateLabelAndLinkVisibility(true);
          // re-layout so the label and link get shown
          label1.getParent().getParent().pack();
          return;
        }
      }
      updateLabelAndLinkVisibility(false);
    }
  }

  /**
   * Changes the visibility of the label and link only when called on the UI thread, so that this won't fail with
   * a "Thread Access Exception"
   */
  private void updateLabelAndLinkVisibility(boolean b)
  {
    if (Display.getCurrent() != null)
    {
      if (label1 != null)
      {
        label1.setVisible(b);
      }
      if (link != null)
      {
        link.setVisible(b);
      }
    }
  }

  @Override
  protected Control createPageContents(Composite parent)
  {
    // The base page must return a Composite; the label and link are added after its own controls.
    Composite comp = (Composite)super.createPageContents(parent);

    label1 = new Label(comp, SWT.WRAP);
    label1.setLayoutData(new GridData());
    label1.setText(Messages.NeedADFEssentialsClientLib);

    link = new Hyperlink(comp, SWT.NONE);
    link.setForeground(JFaceColors.getHyperlinkText(Display.getDefault()));
    link.setUnderlined(true);
    link.setText(Messages.DownloadADFEssentialsClientLib);
    link.addHyperlinkListener(new IHyperlinkListener()
    {
      public void linkExited(HyperlinkEvent e)
      {
      }
      public void linkEntered(HyperlinkEvent e)
      {
      }
      public void linkActivated(HyperlinkEvent e)
      {
        try
        {
          // If the browser cannot be opened the failure is reported to the user together with the URL.
          BrowserLauncher.displayURL(ADF_ESSENTIALS_DOWNLOAD_URL);
        }
        catch (IOException e1)
        {
          MessageDialog.openError(link.getShell(), Messages.DownloadADFEssentialsClientLib,
            e1.getLocalizedMessage() + "\n" + ADF_ESSENTIALS_DOWNLOAD_URL);
        }
      }
    });

    label1.setVisible(false); // default to not visible
    link.setVisible(false); // default to not visible
    // Evaluated here as well because setConfig may have run before these widgets existed.
    updateDownloadLinks();

    return comp;
  }
}
