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
 * <p>Title: Record Set</p>
 * <p>Description: Dinamic Data to Store Set of Records</p>
 *
 */

public class RecordSet implements Serializable {
    /**
     * Each element is a two-item list: index 0 holds the record's fields, and index 1 holds its
     * chapters by lowercased name.
     */
    private List data = null;
    private List element = null;
    private transient Iterator iter = null;
    private Hashtable currRecord = null;
    private int fieldSize = 0;
    /**
     * Chapters of the current record. This is replaced whenever next() or addNew() moves to
     * another record.
     */
    private Hashtable chapters = null;

    /**
     * Constructor
     *
     * @param    dataSize   Initial Capacity of records Set
     * @param    fieldSize  Initial Capacity of fields Set
     */
    protected RecordSet(int dataSize, int fieldSize) {
        data = new ArrayList(dataSize);
        this.fieldSize = fieldSize;
    }

    /**
     * Constructor
     *
     * @param   fieldSize  Initial Capacity of fields Set
     */
    protected RecordSet(int fieldSize) {
        data = new ArrayList();
        this.fieldSize = fieldSize;
    }

    /**
     * Constructor
     */
    protected RecordSet() {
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
        // When no records remain, the last record stays current.
        if (iter.hasNext()) {
            element = (List)iter.next();
            // Both halves are taken together, so the chapters always belong to the current record.
            currRecord = (Hashtable)element.get(0);
            chapters = (Hashtable)element.get(1);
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
        // means the field is absent.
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
        currRecord.put(fieldName.toLowerCase(), value);
    }

    /**
     * Create New Record
     */
    public void addNew() {
        // The new record and its empty chapter table become current at once, ready for setValue
        // and createNewChapter.
        if (fieldSize > 0)
            currRecord = new Hashtable(fieldSize, 1);
        else
            currRecord = new Hashtable();
        chapters = new Hashtable();
        element = new ArrayList();
        element.add(currRecord);
        element.add(chapters);
        data.add(element);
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
        if (fieldSize > 0)
            return fieldSize;
        else if (currRecord == null) {
            it = data.iterator();
            if (it.hasNext()) {
                element = (List)it.next();
                return ((Hashtable)element.get(0)).size();
            }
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

    /**
     * Create New Sub Chapter
     *
     * @param name Chapter Name
     * @param fieldSize Initial Capacity of Fields Set
     * @return Sub Chapter Instance
     */
    public Chapter createNewChapter(String name, int fieldSize) {
        Chapter chapter = new Chapter(fieldSize);

        // This needs a current record. A chapter with the same lowercased name is replaced.
        chapters.put(name.toLowerCase(), chapter);
        return chapter;

    }

    /**
     * Create New Sub Chapter
     *
     * @param name Chapter Name
     * @return Sub Chapter Instance
     */
    public Chapter createNewChapter(String name) {
        Chapter chapter = new Chapter();

        chapters.put(name.toLowerCase(), chapter);
        return chapter;

    }

    /**
     * Get List of Chapters Name
     *
     * @return Chapters Name
     */
    public Enumeration getChaptersName() {
        return chapters.keys();

    }

    /**
     * Get Sub Chapter of Current Record by Name
     *
     * @param name Chapter Name
     * @return Chapter Instance
     * @throws NoSuchFieldException Chapter not found
     */
    public Chapter getChapter(String name) throws NoSuchFieldException {
        Object objChapter = chapters.get(name.toLowerCase());

        if (objChapter == null) {
            throw new NoSuchFieldException(name);
        }
        else {
            Chapter chapter = (Chapter)objChapter;

            // Each fetch rewinds the chapter, so iteration starts from its first record.
            chapter.resetIteration();
            return chapter;
        }
    }

}
