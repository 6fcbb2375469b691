package com.dormelio.host.data;

import com.dormelio.host.err.NoCurrentRecordException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 *
 * <p>Title: Sub Chapter</p>
 * <p>Description: Dinamic Data to Store Single Chapter</p>
 *
 */

public class Chapter implements Serializable {
    /**
     * Each record is a Hashtable that maps lowercased field names to values. Records stay in this
     * list in the order they were added.
     */
    private List data = null;
    private transient Iterator iter = null;
    private Hashtable currRecord = null;
    private int fieldSize = 0;

    /**
     * Constructor
     *
     * @param    dataSize   Initial Capacity of records Set
     * @param    fieldSize  Initial Capacity of fields Set
     */
    protected Chapter(int dataSize, int fieldSize) {
        data = new ArrayList(dataSize);
        this.fieldSize = fieldSize;
    }

    /**
     * Constructor
     *
     * @param   fieldSize  Initial Capacity of fields Set
     */
    protected Chapter(int fieldSize) {
        data = new ArrayList();
        this.fieldSize = fieldSize;
    }

    /**
     * Constructor
     */
    protected Chapter() {
        data = new ArrayList();
    }

    /**
     * Reset Internal Iteration of records
     */
    public void resetIteration() {
        iter = data.iterator();
    }

    /**
     * Get Next Record
     *
     * @return     true if record exists, false otherwise
     */
    public boolean next() {
        // The cursor is created on first use. Records added after that make the next call fail
        // with ConcurrentModificationException, so call resetIteration first.
        if (iter == null)
            iter = data.iterator();
        if (iter.hasNext()) {
            currRecord = (Hashtable)iter.next();
            return true;
        }
        else
            return false;
    }

    /**
     * Get Value of Current Record
     *
     * @param    fieldName  Name of Field
     * @return     Value of Field
     * @exception  NoSuchFieldException   Field not found
     */
    public Object getValue(String fieldName) throws NoSuchFieldException,
        NoCurrentRecordException {
        Object result = null;
        if (currRecord == null) throw new NoCurrentRecordException();
        // Keys are stored lowercased, so lookup ignores case. Hashtable holds no nulls, so null
        // here means the field is absent.
        result = currRecord.get(fieldName.toLowerCase());
        if (result != null)
            return result;
        else
            throw new NoSuchFieldException(fieldName);
    }

    /**
     * Set Value to Current Record With Specified Field Name
     *
     * @param    fieldName  Field Name
     * @param    value      the Value
     */
    public void setValue(String fieldName, Object value) throws
        NoCurrentRecordException {
        if (currRecord == null) throw new NoCurrentRecordException(fieldName);
        // Hashtable rejects a null value with NullPointerException.
        currRecord.put(fieldName.toLowerCase(), value);
    }

    /**
     * Create New Record
     */
    public void addNew() {
        // The new record becomes current at once, so setValue can fill it without next(). Load
        // factor 1 lets it fill to fieldSize fields before growing.
        if (fieldSize > 0)
            currRecord = new Hashtable(fieldSize, 1);
        else
            currRecord = new Hashtable();
        data.add(currRecord);
    }

    /**
     * Get List of Fields Name
     *
     * @return     Fields Name
     */
    public Enumeration getFieldsName() {
        return currRecord.keys();
    }

    /**
     * Get Size of Fields Set
     *
     * @return     Size of Fields Set
     */
    public int getFieldsSize() {
        Iterator it;

        // A configured size wins over the real count. With no current record, the first record's
        // count is used, and 0 when there are no records.
        if (fieldSize > 0) {
            return fieldSize;
        }
        else if (currRecord == null) {
            it = data.iterator();
            if (it.hasNext())
                return ((Hashtable)it.next()).size();
            return 0;
        }
        else
            return currRecord.size();
    }

    /**
     * Check Field Name
     *
     * @param    field  Field Name
     * @return     true if field exists, false otherwise
     */
    public boolean containsField(String field) {
        return currRecord.containsKey(field.toLowerCase());
    }

    /**
     * Get Size of Records Set
     *
     * @return     Size of Record Set
     */
    public int size() {
        return data.size();
    }
}
