/*
 * Maps a value property to the text of type inside a backup-storage child of the bound element,
 * and keeps that child's other settings in line with the chosen type. getXmlNode and read look up
 * without creating anything, so a missing element reads as null. write with null deletes type and
 * the whole backup-storage element. Any other value creates the elements as needed, stores the
 * type, converts the text to BackupStorageType and removes the children the chosen type does not
 * use.
 */
package oracle.eclipse.tools.coherence.descriptors.cacheConfig.internal;

import oracle.eclipse.tools.coherence.override.BackupStorageType;

import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlNode;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;

/**
 * Custom XML binding to handle the choice in child backup-storage element
 *
 */
public class BackupStorageCustomBinding extends XmlValueBindingImpl {

	private static final String PATH_BACKUP_STORAGE = "backup-storage";
	private static final String PATH_TYPE = "type";
	private static final String PATH_INITIAL_SIZE = "initial-size";
	private static final String PATH_MAXIMUM_SIZE = "maximum-size";
	private static final String PATH_DIRECTORY = "directory";
	private static final String PATH_CLASS_NAME = "class-name";
	private static final String PATH_SCHEME_NAME = "scheme-name";
	
    /**
     * True builds the bound element and backup-storage when absent; false creates nothing and
     * yields null when either is missing.
     */
    private XmlElement getBackupStorageXml(boolean createIfNecessary ) {
    	if( createIfNecessary ) {
    		XmlElement el = this.xml( true );
    		return el.getChildElement(PATH_BACKUP_STORAGE, true);
    	} else {
	        XmlElement element = this.xml( false );
	
	        if( element != null )
	        {
	            return element.getChildElement(PATH_BACKUP_STORAGE, false);
	        }
	
	        return null;
    	}
    }

    @Override
    public XmlNode getXmlNode() {
    	return getBackupStorageXml(false);
    }
    
    public String read() {
        String value = null;

        XmlElement element = getBackupStorageXml(false);

        if( element != null )
        {
            value = element.getChildNodeText( PATH_TYPE );
        }

        return value;
    }

    public void write( final String value )
    {
        if( value == null )
        {
        	// Looked up without creation, so clearing a value that was never set changes nothing.
        	XmlElement el = getBackupStorageXml(false);
        	if (el != null) {
        		el.removeChildNode(PATH_TYPE);
        		// Removing the element also drops any size, directory, class-name or scheme-name
        		// children left under it.
        		el.remove();
        	}
        }
        else
        {
            XmlElement el = getBackupStorageXml(true);
            el.setChildNodeText(PATH_TYPE, value, true);
            
            // The text is decoded through the property's conversion service, and the result is
            // compared by identity against the enum constants.
            MasterConversionService converterService = property().service( MasterConversionService.class );
			Object decodedValue = converterService.convert(value, BackupStorageType.class);
            
            // Each branch keeps only the children its type uses: OFF_HEAP keeps initial-size and
            // maximum-size, FILE_MAPPED also keeps directory, CUSTOM keeps class-name, and SCHEME
            // keeps scheme-name.
            if (decodedValue == BackupStorageType.OFF_HEAP) {
            	el.removeChildNode(PATH_DIRECTORY);
            	el.removeChildNode(PATH_CLASS_NAME);
            	el.removeChildNode(PATH_SCHEME_NAME);
            } else if (decodedValue == BackupStorageType.FILE_MAPPED) {
            	el.removeChildNode(PATH_CLASS_NAME);
            	el.removeChildNode(PATH_SCHEME_NAME);
            } else if (decodedValue == BackupStorageType.CUSTOM) {
            	el.removeChildNode(PATH_INITIAL_SIZE);
            	el.removeChildNode(PATH_MAXIMUM_SIZE);
            	el.removeChildNode(PATH_DIRECTORY);
            	el.removeChildNode(PATH_SCHEME_NAME);
            } else if (decodedValue == BackupStorageType.SCHEME) {
            	el.removeChildNode(PATH_INITIAL_SIZE);
            	el.removeChildNode(PATH_MAXIMUM_SIZE);
            	el.removeChildNode(PATH_DIRECTORY);
            	el.removeChildNode(PATH_CLASS_NAME);
            } else {
            	el.removeChildNode(PATH_INITIAL_SIZE);
            	el.removeChildNode(PATH_MAXIMUM_SIZE);
            	el.removeChildNode(PATH_DIRECTORY);
            	el.removeChildNode(PATH_CLASS_NAME);
            	el.removeChildNode(PATH_SCHEME_NAME);
            }
        }
    }

}
