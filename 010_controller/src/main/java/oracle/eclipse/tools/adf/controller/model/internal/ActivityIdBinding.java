/*
 * Stores an activity id property as the text of a named child node, with any trailing asterisks
 * moved out on write and put back on read. The node text therefore never ends in an asterisk,
 * while the model value keeps them. The child node name is fixed once in init and used by both
 * read and write.
 */
package oracle.eclipse.tools.adf.controller.model.internal;

import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.modeling.xml.XmlElement;
import org.eclipse.sapphire.modeling.xml.XmlValueBindingImpl;
import org.eclipse.sapphire.modeling.xml.annotations.CustomXmlValueBinding;

//Reads and writes an activity id as child node text; trailing "*" characters
//are kept in an "id-suffix" meta comment
public class ActivityIdBinding extends XmlValueBindingImpl {

    /**
     * Name of the child node that holds the id; it must be set by init before any read or write.
     */
    private String childName;
    
    @Override
    public void init( Property property ) {
        super.init( property );
        final String[] params = property.definition().getAnnotation( CustomXmlValueBinding.class ).params();
        
        // The first CustomXmlValueBinding parameter, when present, names the child node; otherwise
        // the property's own name is used.
        if( params.length > 0 ) {
            this.childName = params[ 0 ];
        } else {
            this.childName = property.name();
        }
    }
    
    @Override
    public String read() {
        // Passing false avoids creating the element just to read it; when the element is absent
        // the value is null.
        final XmlElement el = xml( false );
        
        if( el != null ) {
            StringBuilder temp = new StringBuilder(el.getChildNodeText( this.childName ));
            String suffix = el.getMetaCommentText("id-suffix");
            if (suffix != null) {
                temp.append(suffix);
            }
            return temp.toString();
        }
        
        return null;
    }
    
    @Override
    public void write( final String value ) {
        
        String modifiedVal = value;
        StringBuilder temp = new StringBuilder();
        if (modifiedVal != null) {
            // Trimming comes first so that trailing spaces do not hide the asterisks; for example,
            // " act1** " stores "act1" as node text and "**" as the suffix.
            modifiedVal  = modifiedVal.trim();
            while (modifiedVal.endsWith("*")) {
                modifiedVal = modifiedVal.substring(0,modifiedVal.length()-1);
                temp.append("*");
            }
        }
        final XmlElement el = xml( true );
        el.setChildNodeText( this.childName, modifiedVal, true );
        if (temp.length() > 0) {
            String comment = temp.toString();
            el.setMetaCommentText("id-suffix", comment);
        } else {
            // Clearing the suffix when there are no asterisks stops a suffix left from an earlier
            // value from being appended on the next read.
            el.setMetaCommentText("id-suffix", null);
        }
    }
}
