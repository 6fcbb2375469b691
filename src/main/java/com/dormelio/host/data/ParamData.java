package com.dormelio.host.data;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <p>Title: Main Data</p>
 * <p>Description: Dinamic Data to Store Header and Records Set</p>
 *
 */

public class ParamData implements Serializable {
    /**
     * Header fields are keyed by the exact name given, so unlike record fields these names are
     * case-sensitive.
     */
    private Hashtable header = null;
    /**
     * Record sets by name, each value a RecordSet.
     */
    private Hashtable records = null;
    private String functionCode = null;
    private String type = null;

    /**
     * Constructor
     */
    public ParamData() {
        header = new Hashtable();
        records = new Hashtable();
    }

    /**
     * Constructor
     *
     * @param    headerSize  Initial Capacity of Header
     */
    public ParamData(int headerSize) {
        // Load factor 1 lets the table fill to its capacity before growing.
        header = new Hashtable(headerSize, 1);
        records = new Hashtable();
    }

    /**
     * Constructor
     *
     * @param    headerSize  Initial Capacity of Header
     * @param    recordSize  Initial Capacity of Records Set
     */
    public ParamData(int headerSize, int recordSize) {
        header = new Hashtable(headerSize, 1);
        records = new Hashtable(recordSize, 1);
    }

    //----------------------------------------------------------------------------------------------
    //                                              FOR RECORDSET
    //----------------------------------------------------------------------------------------------

    /**
     * Create a New Set of Records
     *
     * @param    name      Name of Set of Records
     * @param    fieldSize Initial Capacity of Fields Set
     * @return             Object of Set of Records
     */
    public RecordSet createNewRecordSet(String name, int fieldSize) {
        RecordSet rs = new RecordSet(fieldSize);

        // An existing set with the same name is replaced. The new set has no current record until
        // addNew() is called.
        records.put(name, rs);
        return rs;
    }

    /**
     * Create a New Set of Records
     *
     * @param    name Name of Set of Records
     * @return        Object of Set of Records
     */
    public RecordSet createNewRecordSet(String name) {
        RecordSet rs = new RecordSet();

        records.put(name, rs);
        return rs;
    }

    /**
     * Get List of Name Set of Records
     *
     * @return     Name of Set of Records
     */
    public Enumeration getRecordSetsName() {
        return records.keys();
    }

    /**
     * Get a Record Set from ParamData
     *
     * @param    name Name of Set of Records
     * @return        Object of Set of Records
     */
    public RecordSet getRecordSet(String name) throws NoSuchFieldException {
        Object objRs = records.get(name);

        // Hashtable stores no nulls, so null means there is no set of that name.
        if (objRs == null) {
            throw new NoSuchFieldException(name);
        }

        RecordSet rs = (RecordSet) objRs;

        // Each fetch rewinds the set, so iteration restarts from its first record. Callers sharing
        // one set share this cursor.
        rs.resetIteration();
        return rs;
    }

    //----------------------------------------------------------------------------------------------
    //                                              FOR PARAMDATA
    //----------------------------------------------------------------------------------------------

    /**
     * Get Functioncode
     *
     * @return Function Code
     */
    public String getFunctionCode() {
        return functionCode;
    }

    /**
     * Set Functioncode
     *
     * @param    functionCode   Function Code
     */
    public void setFunctionCode(String functionCode) {
        this.functionCode = functionCode;
    }

    /**
     * Get Object Type
     *
     * @return   Type
     */
    public String getType() {
        return type;
    }

    /**
     * Set Object Type
     *
     * @param    type  Object Type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Get Value from Paramdata
     *
     * @param    fieldName  Name of Field
     * @return              Field Value
     * @exception           NoSuchFieldException Field not found
     */
    public String getValue(String fieldName) throws NoSuchFieldException {
        Object data = header.get(fieldName);

        if (data == null) {
            throw new NoSuchFieldException(fieldName);
        }

        // Only values stored as String can be read here. Any other type stored through setValue
        // raises ClassCastException.
        return (String) data;
    }

    /**
     * Set Value to Paramdata with Specified Field Name
     * @param    fieldName  Name of Field
     * @param    value      Field Value
     */
    public void setValue(String fieldName, Object value) {
        // A null name or value raises NullPointerException from Hashtable.
        header.put(fieldName, value);
    }
}
