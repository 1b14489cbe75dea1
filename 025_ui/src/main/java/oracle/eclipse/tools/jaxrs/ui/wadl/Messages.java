/*
 * Holds localized UI strings; NLS fills each public static String field from a properties bundle
 * named after this class, matching keys to field names.
 */
package oracle.eclipse.tools.jaxrs.ui.wadl;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
    public static String wadl_2_java_package_browse_title;
    public static String wadl_2_java_package_browse_desc;
    public static String wadl_2_java_package_create_title;
    public static String wadl_2_java_package_create_desc;
    public static String wadl_2_java_package_violation_title;
    public static String wadl_2_java_package_discourage_default_package;
    
    /**
     * The title and message heads of the validator's overwrite and make-writable confirmation
     * dialogs, with file or folder paths appended after each message.
     */
    public static String generated_files_validator_overwrite;
    public static String generated_files_validator_overwrite_msg;
    public static String dest_folder_validator_writable_title;
    public static String dest_folder_validator_writable_msg;
    public static String generated_files_cannot_create_tmpdir;
    
    public static String wadl_location_remote_connection_title;
    public static String wadl_location_remote_connection_success;
    public static String wadl_location_remote_connection_failure;
    public static String wadl_location_remote_not_valid_url;
    
    static {
        // Runs once at class load, so fields hold bundle text before any caller reads them.
        initializeMessages(Messages.class.getName(),
                Messages.class);
    }
}
