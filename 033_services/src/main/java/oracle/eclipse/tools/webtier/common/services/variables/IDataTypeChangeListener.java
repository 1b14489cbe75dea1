package oracle.eclipse.tools.webtier.common.services.variables;

import java.util.EventObject;

/**
 * Listener informed about changed data types.
 */
public interface IDataTypeChangeListener
{
    /**
     * Indicates that some instance the data type has changed.
     * 
     * @param event
     *            The event providing details about the change.
     */
    void typeChanged(DataTypeChangeEvent event);

    /**
     * The event telling a listener about changes of data types.
     */
    class DataTypeChangeEvent extends EventObject
    {
        private static final long serialVersionUID = -5273416202937894108L;

        /**
         * Per the accessor's contract this is a group name, typically a project, not a fully
         * qualified type name.
         */
        private final String      typeName;

        /**
         * @param typeName
         *            The name of the changed data type.
         * @param source
         *            The source of the event.
         * @throws IllegalArgumentException
         *             if source is null.
         */
        public DataTypeChangeEvent(String typeName, Object source)
        {
            // EventObject rejects a null source with IllegalArgumentException, so the event cannot
            // exist without one.
            super(source);
            this.typeName = typeName;
        }

        /**
         * This is more like a group name than the fully qualified name of the
         * type. The main purpose is to hold the name of a project.
         * 
         * @return The name of the changed data type.
         */
        public String getTypeName()
        {
            return typeName;
        }
    }
}
