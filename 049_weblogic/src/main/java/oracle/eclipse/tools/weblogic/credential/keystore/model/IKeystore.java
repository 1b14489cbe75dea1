/*
 * Declares the Sapphire element for a Java keystore: a required file path, a required password
 * marked as sensitive, and a list of key pair entries.
 */
package oracle.eclipse.tools.weblogic.credential.keystore.model;

import org.eclipse.sapphire.Element;
import org.eclipse.sapphire.ElementList;
import org.eclipse.sapphire.ElementType;
import org.eclipse.sapphire.ListProperty;
import org.eclipse.sapphire.Value;
import org.eclipse.sapphire.ValueProperty;
import org.eclipse.sapphire.modeling.Path;
import org.eclipse.sapphire.modeling.annotations.Label;
import org.eclipse.sapphire.modeling.annotations.Required;
import org.eclipse.sapphire.modeling.annotations.SensitiveData;
import org.eclipse.sapphire.modeling.annotations.Type;

/**
 * A Java keystore file, its password and its entries (backed by a {@link KeystoreResource}).
 */
public interface IKeystore extends Element
{
    ElementType TYPE = new ElementType( IKeystore.class );

    /**
     * Typed as Path, so getPath returns a Path, while the two setters accept either a string or a
     * Path.
     */
    @Label( standard = "keystore file" )
    @Type( base = Path.class )
    @Required
    ValueProperty PROP_PATH = new ValueProperty( TYPE, "Path" ); //$NON-NLS-1$

    Value<Path> getPath();
    void setPath( String value );
    void setPath( Path value );

    /**
     * Both this and the path are Required, so an element missing either one fails Sapphire
     * validation.
     */
    @Label( standard = "password" )
    @SensitiveData
    @Required
    ValueProperty PROP_PASSWORD = new ValueProperty( TYPE, "Password" ); //$NON-NLS-1$

    Value<String> getPassword();
    void setPassword( String value );

    /**
     * Each entry is an IKeypair; a KeypairResource backs each entry read from the keystore, keyed
     * by its alias.
     */
    @Label( standard = "entries" )
    @Type( base = IKeypair.class )
    ListProperty PROP_KEYSTORE_ENTRIES = new ListProperty( TYPE, "KeystoreEntries" ); //$NON-NLS-1$

    ElementList<IKeypair> getKeystoreEntries();
}
