/*
 * Maps each distributed-cache property of the model element to a binding that reads and writes one
 * XML location under the service list item this resource wraps. createBinding first asks the
 * generic service resource for a binding and only falls back to its own chain of identity checks
 * when that returns null. Plain values bind to numbered init-param entries, and each
 * number-with-unit pair shares one path and one default value pair. Writing the backup storage
 * type goes through an inner binding that also passes null for the backup-storage sub-elements
 * that the chosen type does not use.
 */
package oracle.eclipse.tools.coherence.descriptors.override.internal;

import oracle.eclipse.tools.coherence.override.BackupStorageType;
import oracle.eclipse.tools.coherence.descriptors.internal.NumberWithUnit;
import oracle.eclipse.tools.coherence.descriptors.override.IServiceDistributedCache;

import org.eclipse.sapphire.DefaultValueService;
import org.eclipse.sapphire.MasterConversionService;
import org.eclipse.sapphire.Property;
import org.eclipse.sapphire.PropertyBinding;
import org.eclipse.sapphire.PropertyDef;
import org.eclipse.sapphire.modeling.xml.XmlResource;

/**
 * Handles DistributedCache resource processing.
 */
@SuppressWarnings ({ "restriction", "unchecked", "rawtypes" } )
public class ServiceDistributedCacheResource extends ServiceGenericResource
{
    // Parent path passed as the second argument to every binding created in this class, so all
    // paths below are resolved against the same service element.
    private static final String PATH_PARENT                                 = "cluster-config/services/service";

    // These constants differ only in the number in parentheses, so each property is tied to its
    // own numbered init-param entry. Changing a number changes which entry that property reads and
    // writes, and two properties given the same number would share one value.
    private static final String PATH_STANDARD_LEASE                         = "init-params/init-param(1)/param-value";
    private static final String PATH_LEASE_GRANULARITY                      = "init-params/init-param(2)/param-value";
    private static final String PATH_PARTITION_COUNT                        = "init-params/init-param(3)/param-value";
    private static final String PATH_LOCAL_STORAGE                          = "init-params/init-param(4)/param-value";
    private static final String PATH_TRANSFER_THRESHOLD                     = "init-params/init-param(5)/param-value";
    private static final String PATH_BACKUP_COUNT                           = "init-params/init-param(6)/param-value";
    private static final String PATH_BACKUP_STORAGE_TYPE                    = "init-params/init-param(7)/param-value";
    private static final String PATH_THREAD_COUNT                           = "init-params/init-param(8)/param-value";
    private static final String PATH_KEY_ASSOCIATOR_CLASS_NAME              = "init-params/init-param(9)/param-value";
    private static final String PATH_KEY_PARTITIONING_CLASS_NAME            = "init-params/init-param(10)/param-value";
    private static final String PATH_PARTITION_LISTENER_CLASS_NAME          = "init-params/init-param(11)/param-value";
    private static final String PATH_TASK_HUNG_THRESHOLD                    = "init-params/init-param(12)/param-value";
    private static final String PATH_TASK_TIMEOUT                           = "init-params/init-param(13)/param-value";
    private static final String PATH_REQUEST_TIMEOUT                        = "init-params/init-param(14)/param-value";
    private static final String PATH_SERIALIZER                             = "init-params/init-param(15)/param-value";
    private static final String PATH_BACKUP_COUNT_AFTER_WRITEBEHIND         = "init-params/init-param(16)/param-value";
    private static final String PATH_GUARDIAN_TIMEOUT                       = "init-params/init-param(17)/param-value";
    private static final String PATH_SERVICE_FAILURE_POLICY                 = "init-params/init-param(18)/param-value";
    private static final String PATH_MEMBER_LISTENER_CLASS_NAME             = "init-params/init-param(19)/param-value";
    private static final String PATH_PARTITIONED_QUORUM_POLICY_SCHEME       = "init-params/init-param(20)/param-value";
    private static final String PATH_PARTITION_ASSIGNMENT_STRATEGY          = "init-params/init-param(21)/param-value";
    private static final String PATH_COMPRESSOR                             = "init-params/init-param(22)/param-value";
    private static final String PATH_SERVICE_PRIORITY                       = "init-params/init-param(23)/param-value";
    private static final String PATH_EVENT_DISPATCHER_PRIORITY              = "init-params/init-param(24)/param-value";
    private static final String PATH_WORKER_PRIORITY                        = "init-params/init-param(25)/param-value";
    private static final String PATH_RELIABLE_TRANSPORT                     = "init-params/init-param(26)/param-value";
    private static final String PATH_ASYNC_BACKUP                           = "init-params/init-param(27)/param-value";

    // Paths under the backup-storage element rather than a numbered init-param. They are bound
    // with the InitParam bindings below, and BackupStorageTypeBinding.write passes null for some
    // of them depending on the storage type chosen.
    private static final String BACKUP_STORAGE_INITIAL_SIZE                 = "backup-storage/initial-size";
    private static final String BACKUP_STORAGE_MAXIMUM_SIZE                 = "backup-storage/maximum-size";
    private static final String BACKUP_STORAGE_DIRECTORY                    = "backup-storage/directory";
    private static final String BACKUP_STORAGE_CLASS_NAME                   = "backup-storage/class-name";
    private static final String BACKUP_STORAGE_SCHEME_NAME                  = "backup-storage/scheme-name";

    // Hands the XML resource and list item to the superclass; the inner binding later reaches that
    // same list item through getListItem().
    public ServiceDistributedCacheResource(XmlResource parent, ListItem item) 
    {
        super(parent, item);
    }

    // Returns the binding for one property, or null when neither the superclass nor any branch
    // here recognises its definition.
    @Override
    protected PropertyBinding createBinding(Property property)
    {
        // The generic service resource gets first choice, so a property it already handles is
        // never rebound by the branches below.
        PropertyBinding b = super.createBinding(property);

        if (b != null)
        {
            return b;
        }

        // Each branch compares the definition by reference with a static constant of
        // IServiceDistributedCache, so only those exact definition objects match; an equal but
        // distinct definition falls through to a null result.
        final PropertyDef propertyDef = property.definition();
        
        if (propertyDef == IServiceDistributedCache.PROP_STANDARD_LEASE)
        {
            // Simple string properties use ListItemValueBinding, which stores the raw text at the
            // numbered init-param path with no conversion.
            b = new ListItemValueBinding(PATH_STANDARD_LEASE, PATH_PARENT);          
        }
        else if (propertyDef == IServiceDistributedCache.PROP_LEASE_GRANULARITY)
        {
            b = new ListItemValueBinding(PATH_LEASE_GRANULARITY, PATH_PARENT);             
        }
        else if (propertyDef == IServiceDistributedCache.PROP_PARTITION_COUNT)
        {
            b = new ListItemValueBinding(PATH_PARTITION_COUNT, PATH_PARENT);            
        }
        else if (propertyDef == IServiceDistributedCache.PROP_LOCAL_STORAGE)
        {
            b = new ListItemValueBinding(PATH_LOCAL_STORAGE, PATH_PARENT);            
        }
        else if (propertyDef == IServiceDistributedCache.PROP_TRANSFER_THRESHOLD)
        {
            b = new ListItemValueBinding(PATH_TRANSFER_THRESHOLD, PATH_PARENT);    
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_COUNT)
        {
            b = new ListItemValueBinding(PATH_BACKUP_COUNT, PATH_PARENT);           
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_TYPE)
        {
            // Uses the inner binding so that storing a new type also passes null for the
            // backup-storage fields that type does not use.
            b = new BackupStorageTypeBinding(PATH_BACKUP_STORAGE_TYPE, PATH_PARENT);             
        }
        else if (propertyDef == IServiceDistributedCache.PROP_THREAD_COUNT)
        {
            b = new ListItemValueBinding(PATH_THREAD_COUNT, PATH_PARENT);         
        }
        else if (propertyDef == IServiceDistributedCache.PROP_KEY_ASSOCIATOR_CLASS_NAME)
        {
            b = new ListItemValueBinding(PATH_KEY_ASSOCIATOR_CLASS_NAME, PATH_PARENT);           
        }
        else if (propertyDef == IServiceDistributedCache.PROP_KEY_PARTITIONING_CLASS_NAME)
        {
            b = new ListItemValueBinding(PATH_KEY_PARTITIONING_CLASS_NAME, PATH_PARENT);             
        }
        else if (propertyDef == IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD)
        {
            // The default for a number-with-unit binding is built from the default value services
            // of both halves, so the number property and its unit property must each declare a
            // default that matches the other.
            final String number = element().property( IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // The last argument is true here, for the number half of the pair; the matching unit
            // branch uses the same path and default pair with false.
            b = new ListItemNumberWithUnitBinding( PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, true );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_TASK_HUNG_THRESHOLD_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // Same path and default pair as the number branch, with false marking the unit half,
            // so both properties edit one stored param-value.
            b = new ListItemNumberWithUnitBinding( PATH_TASK_HUNG_THRESHOLD, PATH_PARENT, defaultNu, false );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_TASK_TIMEOUT)
        {
            // Task timeout follows the same number and unit pattern as the hung threshold, using
            // its own default pair.
            final String number = element().property( IServiceDistributedCache.PROP_TASK_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_TASK_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new ListItemNumberWithUnitBinding( PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_TASK_TIMEOUT_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_TASK_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_TASK_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new ListItemNumberWithUnitBinding( PATH_TASK_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_REQUEST_TIMEOUT)
        {
            // Request timeout uses the same paired pattern; the two branches must stay on the same
            // path or the number and unit would be stored apart.
            final String number = element().property( IServiceDistributedCache.PROP_REQUEST_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_REQUEST_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, true );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_REQUEST_TIMEOUT_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_REQUEST_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_REQUEST_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new ListItemNumberWithUnitBinding( PATH_REQUEST_TIMEOUT, PATH_PARENT, defaultNu, false );
        }
        else if (propertyDef == IServiceDistributedCache.PROP_SERIALIZER)
        {
            // Serializer is kept as plain text in its numbered init-param entry.
            b = new ListItemValueBinding(PATH_SERIALIZER, PATH_PARENT);             
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_COUNT_AFTER_WRITEBEHIND)
        {
            // Stored as text like the other plain values; this binding does no numeric check.
            b = new ListItemValueBinding(PATH_BACKUP_COUNT_AFTER_WRITEBEHIND, PATH_PARENT);           
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE)
        {
            // Backup storage sizes follow the same default pairing as the timeouts, built from the
            // size property and its unit property.
            final String number = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // Uses InitParamNumberWithUnitValueBinding on a backup-storage path instead of a
            // numbered init-param, with true marking the number half.
            b = new InitParamNumberWithUnitValueBinding( BACKUP_STORAGE_INITIAL_SIZE, PATH_PARENT, defaultNu, true );            
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_INITIAL_SIZE_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // Unit half of the initial size; it shares the same backup-storage path and default
            // pair as the number branch above.
            b = new InitParamNumberWithUnitValueBinding( BACKUP_STORAGE_INITIAL_SIZE, PATH_PARENT, defaultNu, false );                        
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE)
        {
            // Maximum size mirrors the initial size pair, using its own defaults.
            final String number = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new InitParamNumberWithUnitValueBinding( BACKUP_STORAGE_MAXIMUM_SIZE, PATH_PARENT, defaultNu, true );            
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_BACKUP_STORAGE_MAXIMUM_SIZE_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // Unit half of the maximum size, stored at the same path as its number.
            b = new InitParamNumberWithUnitValueBinding( BACKUP_STORAGE_MAXIMUM_SIZE, PATH_PARENT, defaultNu, false );                        
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_DIRECTORY)
        {
            // Directory, class name and scheme name are plain text at backup-storage paths. The
            // type binding may later pass null for them when a storage type that does not use them
            // is written.
            b = new InitParamValueBinding(BACKUP_STORAGE_DIRECTORY, PATH_PARENT);          
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_CLASS_NAME)
        {
            b = new InitParamValueBinding(BACKUP_STORAGE_CLASS_NAME, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_BACKUP_STORAGE_SCHEME_NAME)
        {
            b = new InitParamValueBinding(BACKUP_STORAGE_SCHEME_NAME, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT)
        {
            // Guardian timeout goes back to the numbered init-param form with a number and unit
            // pair.
            final String number = element().property( IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            b = new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, true );    
        }
        else if (propertyDef == IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT_UNIT)
        {
            final String number = element().property( IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT ).service(DefaultValueService.class).value();
            final String unit = element().property( IServiceDistributedCache.PROP_GUARDIAN_TIMEOUT_UNIT ).service(DefaultValueService.class).value();

            final NumberWithUnit defaultNu = new NumberWithUnit( number, unit );
            // Unit half of the guardian timeout, on the same path as its number.
            b = new ListItemNumberWithUnitBinding( PATH_GUARDIAN_TIMEOUT, PATH_PARENT, defaultNu, false );                    
        }
        else if (propertyDef == IServiceDistributedCache.PROP_SERVICE_FAILURE_POLICY)
        {
            // The remaining properties are plain text at their own numbered init-param entries.
            b = new ListItemValueBinding(PATH_SERVICE_FAILURE_POLICY, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_MEMBER_LISTENER_CLASS_NAME)
        {
            b = new ListItemValueBinding(PATH_MEMBER_LISTENER_CLASS_NAME, PATH_PARENT);    
        }
        else if (propertyDef == IServiceDistributedCache.PROP_PARTITIONED_QUORUM_POLICY_SCHEME)
        {
            b = new ListItemValueBinding(PATH_PARTITIONED_QUORUM_POLICY_SCHEME, PATH_PARENT);  
        }
        else if (propertyDef == IServiceDistributedCache.PROP_PARTITION_LISTENER_CLASS_NAME)
        {
            b = new ListItemValueBinding(PATH_PARTITION_LISTENER_CLASS_NAME, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_PARTITION_ASSIGNMENT_STRATEGY)
        {
            b = new ListItemValueBinding(PATH_PARTITION_ASSIGNMENT_STRATEGY, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_COMPRESSOR)
        {
            b = new ListItemValueBinding(PATH_COMPRESSOR, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_SERVICE_PRIORITY)
        {
            // These branches return at once instead of assigning b. Nothing runs between the chain
            // and the final return, so the result is the same either way.
            return new ListItemValueBinding(PATH_SERVICE_PRIORITY, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_EVENT_DISPATCHER_PRIORITY)
        {
            return new ListItemValueBinding(PATH_EVENT_DISPATCHER_PRIORITY, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_WORKER_PRIORITY)
        {
            return new ListItemValueBinding(PATH_WORKER_PRIORITY, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_RELIABLE_TRANSPORT)
        {
            return new ListItemValueBinding(PATH_RELIABLE_TRANSPORT, PATH_PARENT);
        }
        else if (propertyDef == IServiceDistributedCache.PROP_ASYNC_BACKUP)
        {
            return new ListItemValueBinding(PATH_ASYNC_BACKUP, PATH_PARENT);
        }

        // Holds a binding from one of the assigning branches, or null when the definition matched
        // no branch.
        return b;
    }    

    // Value binding for the backup storage type that, after storing the type, passes null for the
    // backup-storage sub-elements the chosen type does not use.
    private class BackupStorageTypeBinding extends ListItemValueBinding 
    {
        /**
         * Copy of the parent path, so that the follow-up writes in write() resolve against the
         * same service element as the type value itself.
         */
        final String localParentPath;

        public BackupStorageTypeBinding(String path, String parentPath) 
        {           
            super(path, parentPath);  
            // Kept in this subclass because write() needs the parent path when it calls
            // ListItemHelper.
            localParentPath = parentPath;
        }

        /**
         * Stores the new type text, then decodes it and passes null for each field that type does
         * not use. The field that type does use is left as it was.
         */
        @Override
        public void write(String value) 
        {      
            // The type text is stored before any other field is touched, so the stored type
            // matches the value passed in even though its sibling fields change afterwards.
            super.write(value);

            // Converts the stored text to the enum through the property's conversion service, so
            // the branches below compare enum constants by reference, not strings.
            BackupStorageType decodedValue = property().service(MasterConversionService.class).convert(value, BackupStorageType.class); 
            
            if (decodedValue == BackupStorageType.OFF_HEAP)
            { 
                // ServiceDistributedCacheResource.this is used to reach the outer resource's
                // element and list item, since this binding is an inner class. For OFF_HEAP, null
                // is passed for directory, class name and scheme name, so the two size fields are
                // left alone.
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_DIRECTORY, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_CLASS_NAME, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_SCHEME_NAME, localParentPath);
            }
            else if (decodedValue == BackupStorageType.FILE_MAPPED)
            {
                // For FILE_MAPPED, only class name and scheme name get null, so the two sizes and
                // the directory are left alone.
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_CLASS_NAME, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_SCHEME_NAME, localParentPath); 
            }
            else if (decodedValue == BackupStorageType.CUSTOM)
            {
                // For CUSTOM, null is passed for both sizes, the directory and the scheme name,
                // leaving only the class name.
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_INITIAL_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_MAXIMUM_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_DIRECTORY, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_SCHEME_NAME, localParentPath);

            }
            else if (decodedValue == BackupStorageType.SCHEME)
            {
                // For SCHEME, null is passed for both sizes, the directory and the class name,
                // leaving only the scheme name.
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_INITIAL_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_MAXIMUM_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_DIRECTORY, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_CLASS_NAME, localParentPath);  
            }
            else // Any other type, including none
            {
                // A value that converts to none of the four constants above, including a null
                // result, gets null for all five backup-storage fields.
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_INITIAL_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_MAXIMUM_SIZE, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_DIRECTORY, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_CLASS_NAME, localParentPath);
                ListItemHelper.writeInitParamPath(ServiceDistributedCacheResource.this.element(), ServiceDistributedCacheResource.this.getListItem(), 
                        null, BACKUP_STORAGE_SCHEME_NAME, localParentPath);  
            }
        }
    }

}
