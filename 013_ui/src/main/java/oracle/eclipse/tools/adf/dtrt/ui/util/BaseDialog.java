package oracle.eclipse.tools.adf.dtrt.ui.util;

import java.util.Objects;

import oracle.eclipse.tools.adf.dtrt.util.DTRTUtil;

import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.layout.GridLayoutFactory;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Base class for DTRT based dialog
 */
public abstract class BaseDialog extends TitleAreaDialog {

  private String title;

  private String message;

  private FormToolkit toolkit;

  private boolean contentsCreated;

  /**
   * Constructor
   * 
   * @param parent Parent shell
   */
  public BaseDialog(final Shell parent) {

    super(parent);

    // MAX and RESIZE sit alongside isResizable(); APPLICATION_MODAL blocks input to every other
    // window of the application while open.
    setShellStyle(SWT.DIALOG_TRIM | SWT.MAX | SWT.APPLICATION_MODAL | SWT.RESIZE);
  }

  /**
   * Constructor
   * 
   * @param parent Parent shell
   * @param title Dialog title
   * @param message Dialog message
   */
  public BaseDialog(final Shell parent, final String title, final String message) {

    this(parent);

    this.title = title;

    this.message = message;
  }

  /****************************************************************************
   * Dispose
   ***************************************************************************/

  @Override
  public final boolean close() {

    // Subclass resources are released first, while the toolkit and widgets still exist, so a
    // dispose() override can still use them.
    dispose();

    // The toolkit is created lazily by getToolkit(), so it may be null if no contents were built;
    // it is nulled so a later call creates a fresh one.
    if (toolkit != null) {
      toolkit.dispose();
      toolkit = null;
    }

    return super.close();
  }

  /**
   * Forcefully close the dialog
   */
  public final void forceClose() {

    // The return code is set before closing so callers of open() see a cancel even if a button had
    // already set OK.
    setReturnCode(Window.CANCEL);

    close();
  }

  /**
   * Dispose the dialog's resources
   */
  protected void dispose() {

  }

  /****************************************************************************
   * 
   ***************************************************************************/

  /**
   * Gets whether to support resizing within the two margin widths bounds (default <code>true</code>)
   * 
   * @return <code>true</code> if resizing is supported and <code>false</code> if not
   */
  protected boolean isResizable() {

    return true;
  }

  /**
   * Sets the dialog's style bits
   * 
   * @param newShellStyle The new shell style, where the possible values are obtained by OR-ing the <code>SWT</code> style constants
   */
  @Override
  public final void setShellStyle(final int newShellStyle) {

    super.setShellStyle(newShellStyle);
  }

  @Override
  public final int getShellStyle() {

    return super.getShellStyle();
  }

  /****************************************************************************
   * 
   ***************************************************************************/

  @Override
  protected final void configureShell(final Shell newShell) {

    super.configureShell(newShell);

    if (!DTRTUtil.isEmpty(title)) {
      newShell.setText(title);
    }

    // The shell is sized here from getSize(), so subclasses change the initial size by overriding
    // getSize() rather than configureShell, which is final.
    newShell.setSize(getSize());
  }

  /**
   * Gets the default initial size of the dialog (defaults to 500 x 500 pixels)
   * 
   * @return The dialog's initial size
   */
  protected Point getSize() {

    return new Point(500, 500);
  }

  /**
   * Gets the dialog toolkit
   * 
   * @return Dialog toolkit
   */
  protected FormToolkit getToolkit() {

    // Lazily creates one toolkit per dialog on the parent shell's display; close() disposes it.
    final FormToolkit toolkit;

    if (this.toolkit == null) {
      toolkit = this.toolkit = DialogColors.createDialogToolkit(getParentShell().getDisplay());
    } else {
      toolkit = this.toolkit;
    }

    return toolkit;
  }

  /****************************************************************************
   * 
   ***************************************************************************/

  @Override
  protected final Control createContents(final Composite parent) {

    final Control control = super.createContents(parent);

    // The flag is set before the hook so that handleContentsCreation() and anything it calls
    // already see isContentsCreated() as true.
    contentsCreated = true;

    handleContentsCreation();

    return control;
  }

  /**
   * Determines if the contents have been created
   * 
   * @return <code>true</code> if the contents have been created and <code>false</code> if not
   */
  public boolean isContentsCreated() {

    return contentsCreated;
  }

  /**
   * Handles any post-contents creation actions
   */
  protected void handleContentsCreation() {

  }

  /****************************************************************************
   * 
   ***************************************************************************/

  @Override
  protected final Control createDialogArea(final Composite parent) {

    final Composite areaComposite = (Composite) super.createDialogArea(parent);

    if (!DTRTUtil.isEmpty(title)) {
      setTitle(title);
    }

    if (!DTRTUtil.isEmpty(message)) {
      setMessage(message);
    }

    // A subclass overriding getToolkit() must never return null; this fails fast instead of
    // failing inside addControls.
    final FormToolkit toolkit = Objects.requireNonNull(getToolkit(), "getToolkit() cannot return null");

    // Subclass controls go into this grab-all composite with default SWT grid margins, not
    // straight into the title area's composite.
    final Composite composite = toolkit.createComposite(areaComposite, SWT.NONE);

    GridLayoutFactory.swtDefaults().applyTo(composite);
    DTRTUIUtil.applyGrabAllGridData(composite);

    addControls(toolkit, composite);

    return composite;
  }

  /**
   * Sets the 'OK' button enablement
   * 
   * @param enabled <code>true</code> to enable the 'OK' button and <code>false</code> to disable it
   */
  protected final void setOKButtonEnabled(final boolean enabled) {

    final Button button = getButton(Window.OK);

    // The button exists only after the button bar is built, so calls made earlier are silently
    // ignored.
    if (button != null) {
      button.setEnabled(enabled);
    }
  }

  /****************************************************************************
   * 
   ***************************************************************************/

  /**
   * Adds the dialog controls
   * 
   * @param toolkit Dialog toolkit
   * @param parent Parent control
   */
  protected abstract void addControls(FormToolkit toolkit, Composite parent);
}
