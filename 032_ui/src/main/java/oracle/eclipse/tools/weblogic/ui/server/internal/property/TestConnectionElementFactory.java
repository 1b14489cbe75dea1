/*
 * Builds a form part for a WebLogic server editor that shows a Test Connection button and a link
 * for opening the runtime's DemoTrust.jks trust store. Both handlers read the same model element,
 * an IWebLogicServerModel whose resource supplies the server working copy and its runtime. The
 * button works out protocol, port and credentials from the model, queries the domain version over
 * JMX, compares it with the installed runtime version and reports the result in a dialog. The link
 * loads a keystore file under the runtime location and shows it in a keystore dialog. Dialog texts
 * come from the Resources message bundle.
 */
package oracle.eclipse.tools.weblogic.ui.server.internal.property;

import java.io.IOException;

import oracle.eclipse.tools.weblogic.WebLogicServerUtil;
import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;
import oracle.eclipse.tools.weblogic.credential.keystore.model.KeystoreResource;
import oracle.eclipse.tools.weblogic.server.CorePlugin;
import oracle.eclipse.tools.weblogic.server.IJ2EEDeploymentHelper;
import oracle.eclipse.tools.weblogic.server.IWlsJMXHelper;
import oracle.eclipse.tools.weblogic.server.internal.WeblogicServerRuntime;
import oracle.eclipse.tools.weblogic.server.properties.IWebLogicServerModel;
import oracle.eclipse.tools.weblogic.server.properties.WebLogicServerModelResource;
import oracle.eclipse.tools.weblogic.ui.credential.KeystoreDialog;
import oracle.eclipse.tools.weblogic.ui.internal.WlsUiPlugin;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.swt.FormComponentPresentation;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.server.core.IRuntime;

public final class TestConnectionElementFactory extends FormComponentPart
{
    @Override
    public FormComponentPresentation createPresentation( final SwtPresentation parent, final Composite composite )
    {
        // The anonymous presentation reads the model through TestConnectionElementFactory.this on
        // each click. Both handlers therefore use the model element current when clicked, not when
        // rendered.
        return new FormComponentPresentation( this, parent, composite )
        {
            @Override
            public void render()
            {
                final GridData gd = new GridData();
                // Shifts the whole part 8 pixels to the right within its cell in the parent's
                // grid.
                gd.horizontalIndent = 8;
                composite.setLayoutData( gd );

                final Composite parent = new Composite( composite, SWT.NONE );
                // A single column stacks the button above the hyperlink.
                parent.setLayout( new GridLayout( 1, true ) );
                final Button btn = new Button( parent, SWT.PUSH );
                // The ampersand makes i the button's keyboard mnemonic and is not shown as text.
                btn.setText( "Test Connect&ion" );
                btn.addSelectionListener( new SelectionListener()
                {
                    public void widgetSelected( final SelectionEvent e )
                    {
                        // Runs the whole test directly in the listener on the UI thread. The
                        // workbench stays blocked until the connection, the version check and the
                        // result dialog are done.
                        testConnection();
                    }

                    // Default selection is ignored; only a real press runs the test.
                    public void widgetDefaultSelected( final SelectionEvent e )
                    {
                    }
                } );

                final Hyperlink credentailPrefLink = new Hyperlink( parent, SWT.NONE );
                // Blue, underlined text is set by hand so the Hyperlink looks like a link.
                credentailPrefLink.setForeground( Display.getDefault().getSystemColor( SWT.COLOR_BLUE ) );
                credentailPrefLink.setText( "Configure HTTPS client trust store..." );
                credentailPrefLink.setUnderlined( true );
                credentailPrefLink.setVisible( true );
                credentailPrefLink.addHyperlinkListener( new IHyperlinkListener()
                {
                    
                    public void linkExited( final HyperlinkEvent e )
                    {
                    }
                    
                    public void linkEntered( final HyperlinkEvent e )
                    {
                    }
                    
                    public void linkActivated( final HyperlinkEvent e )
                    {   
                        // Uses the same cast chain as testConnection. The model element must be an
                        // IWebLogicServerModel backed by a WebLogicServerModelResource, or a
                        // ClassCastException leaves this listener before the try block.
                        IWebLogicServerModel props = (IWebLogicServerModel) TestConnectionElementFactory.this.getModelElement();
                        WebLogicServerModelResource res = (WebLogicServerModelResource) props.resource();
                        IRuntime runtime = res.getServerWorkingCopy().getRuntime();
                        
                        IPath path = runtime.getLocation();
                        // Resolves the trust store under the runtime installation directory. For
                        // example, location /opt/wls gives /opt/wls/server/lib/DemoTrust.jks.
                        IPath p = path.append("/server/lib/DemoTrust.jks");
                        String kp = "DemoTrustKeyStorePassPhrase";
                        try
                        {
                            KeystoreResource kres = new KeystoreResource(p.toOSString(), kp);
                            // refresh loads the file with the fixed passphrase. A non-OK status is
                            // shown as is, and the keystore dialog is not opened.
                            IStatus ret = kres.refresh();
                            if (!ret.isOK())
                                {
                                    ErrorDialog.openError(Display.getDefault().getActiveShell(),
                                                          "Error",
                                                          "",
                                                          ret);
                                    return;
                                }
                            // Wraps the loaded resource in the IKeystore element type so the
                            // dialog works on a model rather than on the raw file.
                            IKeystore ks = (IKeystore) IKeystore.TYPE.instantiate(kres);
                            KeystoreDialog dlg = new KeystoreDialog(Display.getDefault().getActiveShell(), ks);
                            dlg.open();
                            // Disposes the keystore element once open returns, so each activation
                            // creates and releases its own.
                            ks.dispose();
                        }
                        catch (Exception e1)
                        {
                            // Any failure while creating, refreshing or showing the keystore is
                            // reported here through the UI plug-in's error status. It does not
                            // propagate into SWT's event loop.
                            IStatus sts = WlsUiPlugin.createErrorStatus(e1);
                            ErrorDialog.openError(Display.getDefault().getActiveShell(),
                                    "Error",
                                    "Error open keystore",
                                    sts);
                        }                
                    }
                } );
            }

            /**
             * connect to the server with credentials in current working copy
             */
            
            final void testConnection()
            {
                // The two helpers are declared outside the try so the finally block can close
                // whatever was opened before a failure. Each stays null until its creation
                // succeeds.
                final IWebLogicServerModel props = (IWebLogicServerModel) TestConnectionElementFactory.this.getModelElement();
                final WebLogicServerModelResource res = (WebLogicServerModelResource) props.resource();
                IJ2EEDeploymentHelper helper = null;
                IWlsJMXHelper wlsJMXHelper = null;

                try
                {
                    IRuntime runtime = res.getServerWorkingCopy().getRuntime();
                    String hostName = props.getRemoteHost().content();

                    boolean isUseSSL = props.isUseSSLPort().content();
                    boolean isTunneling = props.isUseTunneling().content();
                    // The protocol follows two flags. Neither flag gives t3, SSL alone gives t3s,
                    // tunneling alone gives http, and SSL with tunneling gives https.
                    String protocol = isUseSSL ? "t3s" : "t3";
                    if (isTunneling)
                        protocol = isUseSSL? "https" : "http";

                    String httpsPort = props.getHttpsPort().content();
                    String httpPort = props.getPort().content().toString();
                    // The port travels as text. SSL picks the HTTPS port, otherwise the plain
                    // port's value is converted with toString; e.g. with plain port 7001 and HTTPS
                    // port 7002, SSL uses "7002".
                    String port = isUseSSL ? httpsPort : httpPort;

                    String userName = props.getUserName().content();
                    String passWord = props.getPassword().content();

                    // Builds the deployment helper from the runtime and the connection values just
                    // gathered. The JMX helper used for the version query is obtained from it.
                    helper = WebLogicServerUtil.createPublisher(
                            runtime, hostName, port, userName, passWord, protocol);
                    wlsJMXHelper = helper.getWlsJMXHelper();
                    // make sure the server runs a domain matching the runtime version
                    wlsJMXHelper.createConnector();
                    // A null DomainVersion skips the comparison below and counts as success.
                    String domainVersion = wlsJMXHelper.getDomainAttribute("DomainVersion");
                    WeblogicServerRuntime wsr = runtime.getAdapter(WeblogicServerRuntime.class);
                    String rtVersion = wsr.getWebLogicServerInstall().getVersion().toString();

                    // The test uses contains rather than equals. A runtime version of 12.2.1
                    // accepts a domain version of 12.2.1.4.0 but rejects 14.1.1.0.0.
                    if (domainVersion != null && !domainVersion.contains(rtVersion))
                    {
                        final IStatus sts = CorePlugin.createErrorStatus("The domain version does not match the running server.", new Exception("Server version mismatch"));
                        final ErrorDialog dialog = new ErrorDialog(shell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, sts, IStatus.WARNING | IStatus.ERROR);
                        dialog.open();
                        // On a version mismatch this returns early, and the
                        // success message is not shown.
                        return;                           
                    }
                    
                    // Disconnects on the success path and nulls the reference so finally does not
                    // disconnect it again. After the mismatch return the helper is still set, so
                    // finally closes it then.
                    helper.disconnect();
                    helper = null;
                }
                catch (final IOException ioe)
                {
                    final IStatus sts = CorePlugin.createErrorStatus(Resources.testConnectionFailedMessage, ioe);
                    final ErrorDialog dialog = new ErrorDialog(shell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, sts, IStatus.WARNING | IStatus.ERROR);
                    dialog.open();
                    return;
                }
                catch (final Exception e)
                {
                    // Any other failure, runtime exceptions included, is wrapped as the only child
                    // of a MultiStatus before display.
                    final IStatus sts = CorePlugin.createErrorStatus(Resources.testConnectionFailedMessage, e);
                    final MultiStatus msts = CorePlugin.createMultiStatus(Resources.errorDialogTitle, new IStatus[] { sts });
                    final ErrorDialog dialog = new ErrorDialog(shell(), Resources.errorDialogTitle, Resources.testConnectionFailedMessage, msts, IStatus.WARNING | IStatus.ERROR);
                    dialog.open();
                    // The return still runs the finally block first, and it skips the success
                    // message.
                    return;
                }
                finally
                {
                    // The helper only closes a deployment manager, so the JMX connection is
                    // closed here.
                    if (wlsJMXHelper != null)
                    {
                        wlsJMXHelper.disconnect();
                    }
                    if (helper != null)
                    {
                        // Errors from this disconnect are dropped so they cannot replace an
                        // exception or return already in progress.
                        try
                        {
                            helper.disconnect();
                        }
                        catch (final Exception ignored)
                        {
                        }
                    }
                }
                // Reached only when nothing was thrown and the version check passed, because each
                // early return skips it.
                MessageDialog.openInformation(Display.getDefault().getActiveShell(), Resources.successMsg, Resources.testSucceeded);
            }
        };
    }

    /**
     * Eclipse NLS bundle: initializeMessages loads the properties file named after
     * TestConnectionElementFactory. It fills each public static String whose name matches a key.
     */
    static final class Resources extends NLS
    {
        public static String errorDialogTitle;
        public static String testConnectionFailedMessage;
        public static String successMsg;
        public static String testSucceeded;

        static
        {
            initializeMessages( TestConnectionElementFactory.class.getName(), Resources.class );
        }

        /**
         * Private constructor, since the class only holds static message fields.
         */
        private Resources()
        {
        }
    }
}
