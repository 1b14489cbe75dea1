/*
 * The base plugin type, with seven string attributes shared by both Cordova plugin kinds; those
 * subtypes reuse its feature ids 0 to 6.
 */
package oracle.eclipse.tools.adf.dtrt.vcommon.mobile.metadata.application;

import org.eclipse.emf.ecore.EObject;

public interface IPlugin extends EObject {
    String getDescription();

    void setDescription(String description);

    String getNotes();

    void setNotes(String notes);

    /**
     * This is a separate attribute from getPluginId, and each is stored on its own.
     */
    String getId();

    void setId(String id);

    String getLabel();

    void setLabel(String label);

    String getName();

    void setName(String name);

    String getPluginId();

    void setPluginId(String pluginId);

    String getVersion();

    void setVersion(String version);
}
