/*
 * Renders a form component with a Test Connection button and a link that opens an HTTPS client
 * trust store. The button reads host, ports, protocol flags and credentials from the server model
 * that the factory supplies, and builds a deployment helper from them. It then opens a JMX
 * connector, checks the domain version against the runtime install's version, and reports the
 * result in a dialog. The link opens the demo trust keystore under the runtime's location in a
 * keystore dialog. Both actions read the model element from the factory at click time, not when
 * the component is rendered.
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
import org.eclipse.sapphire.ui.forms.FormComponentPart;
import org.eclipse.sapphire.ui.forms.swt.FormComponentPresentation;
import org.eclipse.sapphire.ui.forms.swt.SwtPresentation;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;
import org.eclipse.wst.server.core.IRuntime;

class TestConnectionPresentation extends FormComponentPresentation {

	/**
	 * Supplies the server model element, which is read again on each click.
	 */
	final TestConnectionElementFactory factory;
	private final Composite composite; // off of what to render widget

    TestConnectionPresentation(TestConnectionElementFactory factory,
                                FormComponentPart part,
                                SwtPresentation parent,
                                Composite parentComposite, 
                                Composite composite)
    {
        super(part, parent, parentComposite);
        this.factory = factory;
        this.composite = composite;
    }

    @Override
    public void render() {
        
        GridData gd = new GridData();
        // Indents the component 8 pixels within its grid cell.
        gd.horizontalIndent = 8;

        // Layout data goes on the supplied composite, so that composite's parent must use a
        // GridLayout for the GridData to apply.
        this.composite.setLayoutData(gd);
        
        Composite parent = new Composite(this.composite, SWT.NONE);
        parent.setLayout(new GridLayout(1, true));
        
        Button btn = new Button(parent, SWT.PUSH);
        // The '&' makes 'i' the button's mnemonic.
        btn.setText("Test Connect&ion"); //$NON-NLS-1$
        btn.addSelectionListener(new SelectionAdapter() {
            @Override
            public void widgetSelected(SelectionEvent event) {
               testConnection();
            }
        });
        
        Hyperlink credentailPrefLink = new Hyperlink(parent, SWT.NONE);
        // The link text uses the shared system blue color.
        credentailPrefLink.setForeground(Display.getDefault().getSystemColor(SWT.COLOR_BLUE));
        credentailPrefLink.setText("Configure HTTPS client trust store..."); //$NON-NLS-1$
        credentailPrefLink.setUnderlined(true);
        credentailPrefLink.setVisible(true);
        credentailPrefLink.addHyperlinkListener(new IHyperlinkListener(){
        	public void linkActivated(HyperlinkEvent e) {

        		IWebLogicServerModel props = (IWebLogicServerModel)factory.getModelElement();
        		WebLogicServerModelResource res = (WebLogicServerModelResource)props.resource();
                IRuntime runtime = res.getServerWorkingCopy().getRuntime();
        		IPath path = runtime.getLocation();
        		// The keystore path is built under the install location of the runtime attached to
        		// the server working copy.
        		IPath p = path.append("/server/lib/DemoTrust.jks"); //$NON-NLS-1$
        		String kp = "DemoTrustKeyStorePassPhrase"; //$NON-NLS-1$
        		try{
        			KeystoreResource kres = new KeystoreResource(p.toOSString(), kp);
    	        	IStatus ret = kres.refresh();
    	        	// A failing refresh status is shown as it is, and the keystore dialog is not
    	        	// opened.
    	        	if (!ret.isOK()){
    	        		ErrorDialog.openError(Display.getDefault().getActiveShell(), 
						"Error", "", ret);    
    	        		return;
    	        	}
    	        	IKeystore ks = (IKeystore)IKeystore.TYPE.instantiate(kres);
        			KeystoreDialog dlg = new KeystoreDialog(Display.getDefault().getActiveShell(), ks);
        			dlg.open();    			
        			ks.dispose();
        		}catch(Exception ex){
        			IStatus sts = WlsUiPlugin.createErrorStatus(ex);
            		ErrorDialog.openError(Display.getDefault().getActiveShell(), 
        				"Error", "Error open keystore", sts);        		
        		}
        	}

			public void linkEntered(HyperlinkEvent e) {
			}

			public void linkExited(HyperlinkEvent e) {				
			}
        });
    }

    @SuppressWarnings("deprecation")
	final void testConnection() {

        IWebLogicServerModel props = (IWebLogicServerModel)factory.getModelElement();
		WebLogicServerModelResource res = (WebLogicServerModelResource)props.resource();

		try {

	        IRuntime runtime = res.getServerWorkingCopy().getRuntime();

			String hostName = props.getRemoteHost().content();
			boolean isUseSSL = props.isUseSSLPort().content();
			boolean isTunneling =props.isUseTunneling().content();
			// Example: SSL without tunneling gives "t3s", SSL with tunneling gives "https",
			// tunneling alone gives "http", and neither flag gives "t3".
			String protocol = isUseSSL ? "t3s" : "t3";
			if (isTunneling)
				protocol = isUseSSL ? "https" : "http";
			String httpsPort = props.getHttpsPort().content();
            // The port value must be non-null; otherwise toString throws, and the generic catch
            // below reports the test as failed.
            String httpPort = props.getPort().content().toString();
            // The HTTPS port is used whenever SSL is on, so it applies to "t3s" as well as
            // "https".
            String port = isUseSSL ? httpsPort : httpPort;
			String userName = props.getUserName().content();
			String passWord = props.getPassword().content();
			IJ2EEDeploymentHelper helper = WebLogicServerUtil.createPublisher(runtime, hostName, port, userName, passWord, protocol);
			IWlsJMXHelper wlsJMXHelper = helper.getWlsJMXHelper();		
			wlsJMXHelper.createConnector(); // this will generate Exception if test connection failed
			// The inner try disconnects both helpers whether the version check passes, returns
			// early or throws.
			try {
			
			// compare domain version with runtime
			String domainVersion = wlsJMXHelper.getDomainAttribute("DomainVersion");
			WeblogicServerRuntime wsr = runtime.getAdapter(WeblogicServerRuntime.class);
			String rtVersion = wsr.getWebLogicServerInstall().getVersion().toString();
			// The check is a substring match: a runtime version "12.2" accepts a domain version
			// "12.2.1". A null domain version skips the check entirely.
			if (domainVersion != null && !domainVersion.contains(rtVersion)){
				IStatus sts = CorePlugin.createErrorStatus("The domain version does not match the running server.", new Exception("Server version mismatch"));
		        ErrorDialog dialog = new ErrorDialog(
		        		shell(), 
		                TestConnectionElementFactory.Resources.errorDialogTitle,
		                TestConnectionElementFactory.Resources.testConnectionFailedMessage,
		                sts, 
		                IStatus.WARNING | IStatus.ERROR);
		        dialog.open();
		        // On a version mismatch no success message
		        // follows.
		        return;
			}		
			} finally {
			// The JMX helper is disconnected before the deployment helper that created it.
			wlsJMXHelper.disconnect();
			helper.disconnect();	
			}
		} catch (IOException ioe) {
	        // The IOException itself is attached to the status.
	        IStatus sts = CorePlugin.createErrorStatus(TestConnectionElementFactory.Resources.testConnectionFailedMessage, ioe);
	        ErrorDialog dialog = new ErrorDialog(
	        		shell(), 
	                TestConnectionElementFactory.Resources.errorDialogTitle,
	                TestConnectionElementFactory.Resources.testConnectionFailedMessage,
	                sts, 
	                IStatus.WARNING | IStatus.ERROR);
	        dialog.open();
	        return;
		}
		catch (Exception e) {

	        IStatus sts = CorePlugin.createErrorStatus(TestConnectionElementFactory.Resources.testConnectionFailedMessage, e);
	        MultiStatus msts = CorePlugin.createMultiStatus(
	        		TestConnectionElementFactory.Resources.errorDialogTitle, 
	                new IStatus[]{ sts });
	        ErrorDialog dialog = new ErrorDialog(
	        		shell(), 
	                TestConnectionElementFactory.Resources.errorDialogTitle,
	                TestConnectionElementFactory.Resources.testConnectionFailedMessage,
	                msts, 
	                IStatus.WARNING | IStatus.ERROR);
	        dialog.open();    			
			return;
		}

		// Reached only after the connector opened and the version check passed or was skipped.
		MessageDialog.openInformation(Display.getDefault().getActiveShell(), TestConnectionElementFactory.Resources.successMsg, TestConnectionElementFactory.Resources.testSucceeded);
	}    
}
