/*
 * Creates an empty keystore file from the path and password entered in the newKeystoreDialog form.
 * On OK it builds a keystore of the platform default type, initialises it with no data, and writes
 * it to the chosen path protected by the password. It then stores the absolute path back on the
 * model, so callers read a full path.
 */
package oracle.eclipse.tools.weblogic.ui.credential;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import oracle.eclipse.tools.weblogic.credential.keystore.model.IKeystore;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ui.def.DefinitionLoader;
import org.eclipse.sapphire.ui.forms.swt.SapphireDialog;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class NewKeystoreDialog extends SapphireDialog 
{
    private IKeystore ks = null;
    
    public NewKeystoreDialog( Shell shell , Element model ) 
	{
		super(shell, model, DefinitionLoader.sdef(KeystoreDialog.class).dialog("newKeystoreDialog"));
		ks = (IKeystore) model;
	}
    
    @Override
    protected Control createDialogArea(Composite parent)
    {
        Control ret = super.createDialogArea(parent);
        return ret;
    }
	
	@Override
    protected boolean performOkOperation() 
    {
	    String path = ks.getPath().content().toOSString();
	    File file = new File( path );
	    
	    String passwd = ks.getPassword().content();
	    FileOutputStream fis = null;
	    try
	    {
	        KeyStore kstore = KeyStore.getInstance( KeyStore.getDefaultType() );
    	    // Loading with a null stream initialises an empty keystore, and store would throw on a
    	    // keystore that was never loaded.
    	    kstore.load(null, null);
    	    fis = new FileOutputStream( path );
    	    kstore.store( fis , passwd.toCharArray() );
    	    // A relative path such as keys.jks is resolved against the working directory and
    	    // replaced here by its absolute form.
    	    ks.setPath( file.getAbsolutePath() );
    	    return true;
	    }
	    catch( KeyStoreException e1 )
        {
	        e1.printStackTrace();
        }
	    catch (NoSuchAlgorithmException e) 
	    {
	        e.printStackTrace();
        } 
	    catch (CertificateException e) 
	    {
            e.printStackTrace();
        } 
	    catch (FileNotFoundException e) 
	    {
            e.printStackTrace();
        } 
	    catch (IOException e) 
	    {
            e.printStackTrace();
        }
	    finally
	    {
	        // The stream is closed after both success and failure, and an error from close is
	        // ignored.
	        if( fis != null )
	        {
	            try 
	            {
                    fis.close();
                } 
	            catch (IOException e) 
	            {
                }
	        }
	    }
        // This is reached only when one of the exceptions above was caught, so the OK operation is
        // reported as failed.
        return false;
    }

}
